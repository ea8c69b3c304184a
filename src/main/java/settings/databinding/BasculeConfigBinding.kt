package settings.databinding

import android.view.LayoutInflater
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.common.customutils.CustomCompactSwitch
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.ui.ToolbarComponent

/**
 * View binding of settings_bascule_config: the height unit switches (metric and imperial), the scale's
 * profile (birth date, height in cm or in feet and inches, gender, activity level) and the save button.
 */
class BasculeConfigBinding(
    private val rootView: LinearLayout,
    val toolbar: ToolbarComponent,
    val switchHeightUnit: CustomCompactSwitch,
    val switchHeightUnitInch: CustomCompactSwitch,
    val saveButton: CustomButton,
    val birthdateInput: EditText,
    val heightInput: EditText,
    val heightFeetInput: EditText,
    val heightInchesInput: EditText,
    val genderInput: AutoCompleteTextView,
    val activityLevelInput: AutoCompleteTextView
) : ViewBinding {
    /** The member's settings the screen was opened with, and as last stored. */
    var viewModel: SettingsData? = null
    var uiState: SettingsData? = null

    /** Whether the last save reached the platform. */
    var basculeConnected: Boolean = false

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): BasculeConfigBinding {
            val root = inflater.inflate(R.layout.settings_bascule_config, null, false) as LinearLayout
            return BasculeConfigBinding(
                root,
                ViewCompat.requireViewById(root, R.id.toolbar_component),
                ViewCompat.requireViewById(root, R.id.switch_height_unit),
                ViewCompat.requireViewById(root, R.id.switch_height_unit_inch),
                ViewCompat.requireViewById(root, R.id.btn_bascule_save),
                ViewCompat.requireViewById(root, R.id.birthdate_input),
                ViewCompat.requireViewById(root, R.id.height_input),
                ViewCompat.requireViewById(root, R.id.height_feet_input),
                ViewCompat.requireViewById(root, R.id.height_inches_input),
                ViewCompat.requireViewById(root, R.id.gender_input),
                ViewCompat.requireViewById(root, R.id.activity_level_input)
            )
        }
    }
}
