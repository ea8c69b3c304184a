/*
 * Receives each new LineData and hands it to the fragment's chart, which stores it and redraws.
 */
package callbacks

import androidx.lifecycle.Observer
import com.zalnerix.charts.LineChartExt
import com.zalnerix.charts.LineData
import com.zalnerix.healthtest.ui.fragments.fitquest.FitQuestFragment

/** Draws the FitQuest overall scores on the screen's chart. */
class FitQuestChartObserver(private val target: FitQuestFragment) : Observer<LineData> {
    override fun onChanged(value: LineData) {
                // The chart view is cast to LineChartExt to reach setLineData.
                val x = target
                (x.binding.lineChart as LineChartExt).setLineData(value)
    }
}
