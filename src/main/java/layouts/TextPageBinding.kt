/*
 * Inflates text_page and keeps its root together with the toolbar, title and body views it finds
 * by id.
 */
package layouts

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** View binding of text_page: a toolbar, a title and a body of text. */
class TextPageBinding(
    private val rootView: LinearLayout,
    val toolbar: View,
    val titleText: TextView,
    val bodyText: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): TextPageBinding {
            // Inflated with no parent, so the root's layout_ attributes are dropped until a
            // container gives it new parameters.
            val root = inflater.inflate(R.layout.text_page, null, false) as LinearLayout
            // requireViewById throws IllegalArgumentException when an id is absent, rather than
            // returning null.
            return TextPageBinding(
                root, ViewCompat.requireViewById(root, R.id.toolbar_component),
                ViewCompat.requireViewById(root, R.id.tv_text_page_title), ViewCompat.requireViewById(root, R.id.tv_text_page_body)
            )
        }
    }
}
