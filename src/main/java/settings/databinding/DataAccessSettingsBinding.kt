/*
 * Inflates settings_data_access, looks up by id the toolbar, the e-mail text, the three password
 * fields and the save button, and hands them to the constructor. Two colour properties apply their
 * value to the save button the moment they are set: dataAccessViewModel for its background and
 * secondaryValue for its text. The 0 each starts with is never applied by itself, so the screen
 * sets both after inflating. The binding holds only views, and reading or checking the passwords
 * is left to its users.
 */
package settings.databinding

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.customutils.BindingAdapters
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.common.ui.ToolbarComponent

/** View binding of settings_data_access: the member's e-mail and the change-password form, in the center's colours. */
class DataAccessSettingsBinding(
    private val rootView: LinearLayout,
    val toolbarProgress: ToolbarComponent,
    val tvEmail: TextView,
    val etCurrentPassword: EditText,
    val etNewPassword: EditText,
    val etRepeatNewPassword: EditText,
    val btnDataAccessSettings: CustomButton
) : ViewBinding {
    /** The center's main colour, for the save button. */
    var dataAccessViewModel: Int = 0
        set(value) {
            field = value
            // Re-tints on every assignment, even when the same value is set again.
            BindingAdapters.setButtonBackgroundColor(btnDataAccessSettings, value)
        }

    /** The center's secondary colour, for the save button's text. */
    var secondaryValue: Int = 0
        set(value) {
            field = value
            BindingAdapters.setButtonTextColor(btnDataAccessSettings, value)
        }

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): DataAccessSettingsBinding {
            val root = inflater.inflate(R.layout.settings_data_access, null, false) as LinearLayout
            // Arguments are positional, so the lookups must follow the constructor's field order.
            // The three password EditTexts share a type, so swapping two of their ids would still
            // compile but bind the wrong field.
            return DataAccessSettingsBinding(
                root,
                ViewCompat.requireViewById(root, R.id.toolbar_component),
                ViewCompat.requireViewById(root, R.id.tv_data_access_email),
                ViewCompat.requireViewById(root, R.id.et_current_password),
                ViewCompat.requireViewById(root, R.id.et_new_password),
                ViewCompat.requireViewById(root, R.id.et_repeat_new_password),
                ViewCompat.requireViewById(root, R.id.btn_data_access_settings)
            )
        }
    }
}
