/*
 * Wraps the VO2 results screen's root CoordinatorLayout, its list and its progress bar. Assigning
 * loadingState tints the progress bar with that colour. inflate always builds the screen without a
 * parent.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/**
 * The views of layout/fragment_vo2_test.xml: the results list and the loading indicator, drawn in
 * the colour [loadingState] holds.
 */
class FragmentVo2TestBinding(
    private val rootView: CoordinatorLayout,
    val recyclerView: RecyclerView,
    val progressBar: ProgressBar,
) : ViewBinding {
    /**
     * The initial 0 is written straight to the field without running the setter, so the bar keeps
     * its layout tint until a colour is assigned.
     */
    var loadingState: Int = 0
        set(value) {
            field = value
            // The value is used as an ARGB colour int and applies to the indeterminate animation
            // only.
            progressBar.indeterminateTintList = ColorStateList.valueOf(value)
        }

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentVo2TestBinding {
            // With a null parent, the root gets no layout params from its XML attributes until
            // some container adds it.
            val root = inflater.inflate(R.layout.fragment_vo2_test, null, false) as CoordinatorLayout
            return FragmentVo2TestBinding(
                root,
                root.findViewById(R.id.rv_vo2_test),
                root.findViewById(R.id.progress_vo2_test),
            )
        }
    }
}
