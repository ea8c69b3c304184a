/*
 * Holds the views of a template's session list screen, looked up once when the layout is inflated,
 * plus two plain flags that callers read and write.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.proyecto.gymbody.tgcustom.R

/**
 * The session list of a self-training template: the list or its empty text, the loader and the
 * add button. isUnitMetric tells whether the member's units are metric.
 */
class FragmentObsaLinContentListBinding(
    private val rootView: FrameLayout,
    val contentLayout: FrameLayout,
    val recyclerView: RecyclerView,
    val emptyView: TextView,
    val loadingView: ProgressBar,
    val addButton: FloatingActionButton
) : ViewBinding {
    /**
     * Starts as GONE; setting it only stores the value and changes no view in this class.
     */
    var noInternetConnectionVisibility: Int = View.GONE
    var isUnitMetric: Boolean = true

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentObsaLinContentListBinding {
            // Inflated with no parent, so the root gets no parent layout params; the cast fails if
            // the layout's root is not a FrameLayout.
            val root = inflater.inflate(R.layout.fragment_obsa_lin_content_list, null, false) as FrameLayout
            return FragmentObsaLinContentListBinding(
                root, root.findViewById(R.id.content_layout), root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.empty_view), root.findViewById(R.id.loading_view), root.findViewById(R.id.add_button)
            )
        }
    }
}
