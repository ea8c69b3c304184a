/*
 * Wraps a header card's root LinearLayout, its title, its header bar and its no-data text. It
 * reads the same view ids as the health-test content layouts. The two-argument inflate never
 * attaches; the three-argument one adds the root to the parent on request.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.commonfunctions.ui.HeaderAssistant

/** The views of layout/exercise_header.xml: a list's header card with its title and header bar. */
class ExerciseHeaderBinding(
    private val rootView: LinearLayout,
    val titleText: TextView,
    val assistant: HeaderAssistant,
    val noDataText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = inflate(inflater, parent, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ExerciseHeaderBinding {
            // The cast happens at inflate time, so a root that is not a LinearLayout fails here,
            // before any lookup.
            val root = inflater.inflate(R.layout.exercise_header, parent, false) as LinearLayout
            // When parent is null, the attach request is skipped.
            if (attachToParent) parent?.addView(root)
            return ExerciseHeaderBinding(
                root,
                root.findViewById(R.id.tv_health_test_title),
                root.findViewById(R.id.header_assistant),
                root.findViewById(R.id.tv_health_test_not_data),
            )
        }
    }
}
