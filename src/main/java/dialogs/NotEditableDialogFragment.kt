package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Tells the member that this session (or series) can't be changed. */
class NotEditableDialogFragment : DialogFragment() {
    var dataDialog: NotEditableDialogData? = null
    var accentColor: Int = 0
    /** The series screen's names for the two above. */
    var notEditableData by this::dataDialog
    var typeDetailScreen by this::accentColor

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val data = dataDialog ?: return super.onCreateDialog(savedInstanceState).also { dismiss() }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(data.title)
            .setPositiveButton(data.textButtonClose) { _, _ -> dismiss() }
            .create()
        dialog.setOnShowListener { dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(accentColor) }
        return dialog
    }
}
