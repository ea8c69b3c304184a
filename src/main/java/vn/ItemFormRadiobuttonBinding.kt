/*
 * Wraps the inflated item_form_radiobutton layout so callers reach its RadioButton directly.
 * inflate builds the view detached, adds it to the parent only on request, then looks up the
 * button. tintColor recolours the button when it is set. Its starting 0 is never pushed to the
 * view, so the layout's own tint stays until tintColor is first assigned.
 */
package vn

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The binding of item_form_radiobutton: one option of a single-choice question, in [tintColor]. */
class ItemFormRadiobuttonBinding(private val rootView: View, val itemFormRadiobutton: RadioButton) : ViewBinding {
    var tintColor: Int = 0
        set(value) {
            field = value
            // ColorStateList.valueOf holds a single colour for every state, so checked and
            // unchecked buttons share the same tint.
            itemFormRadiobutton.buttonTintList = ColorStateList.valueOf(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFormRadiobuttonBinding {
            // Inflating with attachToParent false returns the layout root itself, not the parent,
            // and that root is what the binding keeps as rootView.
            val root = inflater.inflate(R.layout.item_form_radiobutton, parent, false)
            // With a null parent nothing is added, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            // findViewById returns null when the layout lacks the id, and passing that null to the
            // non-null constructor parameter throws.
            return ItemFormRadiobuttonBinding(root, root.findViewById(R.id.item_form_radiobutton))
        }
    }
}
