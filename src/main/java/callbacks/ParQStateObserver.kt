/*
 * Each emitted FitQuestData builds a fresh FitQuestAdapter, so the fragment's list is replaced as
 * a whole rather than updated in place.
 */
package callbacks

import androidx.lifecycle.Observer
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import com.zalnerix.healthtest.ui.fragments.fitquest.FitQuestFragment
import healthtest.adapters.FitQuestAdapter

/** Lists the member's FitQuest assessments, one collapsible row each. */
class ParQStateObserver(private val fragment: FitQuestFragment) : Observer<FitQuestData> {
    override fun onChanged(value: FitQuestData) {
        // The previous adapter is dropped on every change.
        fragment.binding.recyclerView.adapter = FitQuestAdapter(value)
    }
}
