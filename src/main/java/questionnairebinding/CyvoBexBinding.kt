/*
 * Inflates fragment_cyvo_bex and keeps its loading view, content, pager, tabs and buttons as
 * fields. themeColor starts at 0 until the caller sets it.
 */
package questionnairebinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.proyecto.gymbody.tgcustom.R

/** The binding of fragment_cyvo_bex, the induction questionnaire: the views its form observer and clicks read. */
class CyvoBexBinding(
    private val rootView: View,
    @JvmField val loadingView: View,
    @JvmField val contentView: View,
    @JvmField val pager: ViewPager2,
    @JvmField val tabLayout: TabLayout,
    @JvmField val btnBack: View,
    @JvmField val btnCancel: Button,
) : ViewBinding {

    /** The center's colour of the form's pages. */
    @JvmField var themeColor: Int = 0

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CyvoBexBinding {
            // No parent is given, so the root is not attached here. The caller places it, for
            // example by returning it from onCreateView.
            val root = inflater.inflate(R.layout.fragment_cyvo_bex, null, false)
            // The constructor's parameters are non-null, so an id missing from the layout fails
            // here, during inflate.
            return CyvoBexBinding(
                root,
                root.findViewById(R.id.progress_cyvo_bex),
                root.findViewById(R.id.content_cyvo_bex),
                root.findViewById(R.id.pager_cyvo_bex),
                root.findViewById(R.id.tabs_cyvo_bex),
                root.findViewById(R.id.btn_back),
                root.findViewById(R.id.btn_cyvo_bex_cancel),
            )
        }
    }
}
