/*
 * Inflates settings_assistant_config and looks up its toolbar and onboarding switch by id, then
 * hands them to the constructor. Setting viewModel recolours the switch at once, so the colour
 * must be assigned after inflate and again whenever it changes. The initial 0 is never applied,
 * because a property initialiser does not run the setter.
 */
package settings.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.customutils.BindingAdapters
import com.zalnerix.common.customutils.CustomCompactSwitch
import com.zalnerix.common.ui.ToolbarComponent

/** View binding of settings_assistant_config: the onboarding assistant's switch, in the center's colour. */
class AssistantConfigBinding(
    private val rootView: LinearLayout,
    val toolbar: ToolbarComponent,
    val onBoardingSwitch: CustomCompactSwitch
) : ViewBinding {
    /** The center's colour for the switch. */
    var viewModel: Int = 0
        set(value) {
            field = value
            BindingAdapters.setSwitchColor(onBoardingSwitch, value)
        }

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): AssistantConfigBinding {
            // With a null parent and attachToRoot false, the root stays unattached and the caller
            // adds it. Layout params that would come from a parent are not applied.
            val root = inflater.inflate(R.layout.settings_assistant_config, null, false) as LinearLayout
            // requireViewById throws if an id is missing from the layout, so a layout edit that
            // drops one fails at inflate time.
            return AssistantConfigBinding(root, ViewCompat.requireViewById(root, R.id.toolbar_component), ViewCompat.requireViewById(root, R.id.switch_onboarding))
        }
    }
}
