/*
 * Wraps a form row's root LinearLayout and its label and value texts. Both inflate overloads
 * finish in bind, which looks up the two texts by id. The one-argument inflate builds the row with
 * no parent, and container exposes the root under a second name.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/item_form_checkbox_with_text.xml that the code reads. */
class ItemFormCheckboxWithTextBinding(
    private val rootView: LinearLayout,
    val labelText: TextView,
    val valueText: TextView,
) : ViewBinding {
    /**
     * This returns the same object as getRoot, not a separate child view.
     */
    val container: LinearLayout get() = rootView

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With no parent, the row gets no layout params from its XML root until it is added
         * somewhere.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemFormCheckboxWithTextBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFormCheckboxWithTextBinding {
            val root = inflater.inflate(R.layout.item_form_checkbox_with_text, parent, false)
            // The root is added only when attachToParent is true and parent is not null.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The view passed in must be the row's LinearLayout root, or the cast throws.
         */
        @JvmStatic
        fun bind(view: View): ItemFormCheckboxWithTextBinding = ItemFormCheckboxWithTextBinding(
            view as LinearLayout,
            view.findViewById(R.id.tv_form_checkbox_label),
            view.findViewById(R.id.tv_form_checkbox_value),
        )
    }
}
