/*
 * Inflates the diet data-consent screen and resolves its toolbar, header, text and two buttons
 * once. Two colour properties restyle views when assigned: themeColor tints the accept button and
 * colours the header title, and accentColor colours the accept button's text. The decline button
 * and the subtitle keep their layout styling.
 */
package databinding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.ui.ToolbarComponentBinding

/** The binding of fragment_diet_lopd: the consent text, its header and the accept and decline buttons. */
class FragmentDietLopdBinding private constructor(
    private val rootView: View,
    val toolbarLayout: Toolbar,
    val headerLayout: Header,
    val tvDietLopdText: TextView,
    val acceptButton: Button,
    val declineButton: Button,
) : ViewBinding {

    /**
     * ToolbarComponentBinding is built from four views of this screen: the toolbar, back button,
     * title and action.
     */
    class Toolbar(root: View) {
        val toolbarBinding = ToolbarComponentBinding(
            root.findViewById(R.id.toolbar), root.findViewById(R.id.back_button),
            root.findViewById(R.id.toolbar_title), root.findViewById(R.id.toolbar_action)
        )
    }

    class Header(root: View) {
        val headerDoubleTextBinding = Views(root)

        class Views(root: View) {
            val title: TextView = root.findViewById(R.id.tv_diet_lopd_title)
            val subtitle: TextView = root.findViewById(R.id.tv_diet_lopd_subtitle)
        }
    }

    /**
     * The initial 0 goes into the backing field without running the setter, so the views keep
     * their layout colours until a value is assigned; an assigned 0 is a fully transparent colour.
     */
    var themeColor: Int = 0
        set(value) {
            field = value
            acceptButton.backgroundTintList = ColorStateList.valueOf(value)
            headerLayout.headerDoubleTextBinding.title.setTextColor(value)
        }

    var accentColor: Int = 0
        set(value) {
            field = value
            acceptButton.setTextColor(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentDietLopdBinding {
            // Inflated with no parent, so the root's own layout_ attributes are dropped and the
            // container that adds it decides its size.
            val root = inflater.inflate(R.layout.fragment_diet_lopd, null, false)
            return FragmentDietLopdBinding(
                root, Toolbar(root), Header(root), root.findViewById(R.id.tv_diet_lopd_text),
                root.findViewById(R.id.btn_diet_lopd_accept), root.findViewById(R.id.btn_diet_lopd_decline)
            )
        }
    }
}
