package jf

import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The views of item_form_check_text: an option's box and the text the member adds to it. */
class ItemFormCheckboxWithTextBinding(
    private val rootView: LinearLayout,
    val itemFormCheckbox: CheckBox,
    val itemFormEditText: TextInputEditText,
    val layout: TextInputLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
