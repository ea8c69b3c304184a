package app.ui.listeners

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zalnerix.common.entities.api.SettingsData

/** The texts of a one-button dialog. */
data class DialogConfig(
    val title: String,
    val message: String,
    val positiveButtonText: String
)

/**
 * The smart scale's height notice: the [dialogConfig] texts (the heights the scale accepts) and a
 * button that closes it. [setting] is the member's settings it was opened with.
 */
class HeightDialogFragment : DialogFragment() {
    var dialogConfig: DialogConfig? = null
    var setting: SettingsData? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val config = dialogConfig
        return AlertDialog.Builder(requireContext())
            .setTitle(config?.title)
            .setMessage(config?.message)
            .setPositiveButton(config?.positiveButtonText) { _, _ -> dismiss() }
            .create()
    }
}
