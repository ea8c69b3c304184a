/*
 * Inflates the professionals tab header and exposes its toolbar and search field. SearchLayout is
 * a FrameLayout that builds its own EditText in code, so the search input exists whether or not
 * the layout declares any children for it.
 */
package bindings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The binding of item_professionals_tab: the tab's toolbar (its back arrow iv_back) and the search field. */
class ProfessionalsTabBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val searchLayout: SearchLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfessionalsTabBinding {
            val root = inflater.inflate(R.layout.item_professionals_tab, parent, false)
            if (attachToParent) parent?.addView(root)
            // The view with id search_layout_professionals must be a SearchLayout in the layout,
            // and toolbar_professionals must be an appcompat Toolbar, because findViewById is
            // typed to each.
            return ProfessionalsTabBinding(root, root.findViewById(R.id.toolbar_professionals), root.findViewById(R.id.search_layout_professionals))
        }
    }
}

/** The search field of a list's header. */
class SearchLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = Binding(EditText(context).apply { setHint(R.string.txt_search) }.also { addView(it) })

    class Binding(val searchInput: EditText)
}
