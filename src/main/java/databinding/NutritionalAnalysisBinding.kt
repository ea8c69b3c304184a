/*
 * Inflates the nutritional analysis screen, whose root must be a FrameLayout, and resolves its
 * list and progress bar once.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/fragment_nutritional_analysis.xml; accentColor tints the download icons. */
class NutritionalAnalysisBinding(
    private val rootView: FrameLayout,
    val rvNutritionalAnalysis: RecyclerView,
    val progressBar: ProgressBar,
) : ViewBinding {
    /**
     * A plain field with no setter, so assigning it restyles nothing here; it takes effect only
     * where other code reads it.
     */
    var accentColor: Int = 0

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NutritionalAnalysisBinding {
            val view = inflater.inflate(R.layout.fragment_nutritional_analysis, null, false) as FrameLayout
            return NutritionalAnalysisBinding(view, view.findViewById(R.id.rv_nutritional_analysis), view.findViewById(R.id.progress_bar))
        }
    }
}
