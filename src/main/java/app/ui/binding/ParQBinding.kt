/*
 * Wraps the PAR-Q screen's root CoordinatorLayout, its answers list, its loading frame and its
 * progress bar. Assigning baseState tints the progress bar with that colour. inflate always builds
 * the screen without a parent.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/**
 * The views of layout/fragment_parq_test.xml: the answers list and the loading indicator,
 * drawn in the colour [baseState] holds.
 */
class ParQBinding(
    private val rootView: CoordinatorLayout,
    val rv: RecyclerView,
    val container: FrameLayout,
    val progressBar: ProgressBar,
) : ViewBinding {

    /**
     * The initial 0 goes straight to the field without running the setter, so the bar keeps its
     * layout tint until a colour is assigned.
     */
    var baseState: Int = 0
        set(value) {
            field = value
            // The value is used as an ARGB colour int for the indeterminate animation.
            progressBar.indeterminateTintList = ColorStateList.valueOf(value)
        }

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ParQBinding {
            // With a null parent, the root gets no layout params from its XML attributes.
            val root = inflater.inflate(R.layout.fragment_parq_test, null, false) as CoordinatorLayout
            // container is the frame_loading view, separate from the progress bar inside the same
            // layout.
            return ParQBinding(
                root,
                root.findViewById(R.id.rv_parq_test),
                root.findViewById(R.id.frame_loading),
                root.findViewById(R.id.progress_parq_test),
            )
        }
    }
}
