package listeners

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import app.ui.listeners.DialogListener

/**
 * The answer to a refused permission: while the system can still ask again the dialog only
 * informs; once the member chose "never ask again" its button opens the app's system settings.
 */
class DeniedPermissionListener(private val canAskAgain: Boolean, private val fragment: Fragment) : DialogListener {
    override fun onPositiveClick() {
        if (!canAskAgain) {
            val settings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            settings.data = Uri.fromParts("package", fragment.requireContext().packageName, null)
            fragment.startActivity(settings)
        }
    }

    override fun onNegativeClick() {}
}
