/*
 * Shows a single-choice list whose options and checked row travel in the fragment arguments, so
 * they survive recreation. The listener is a plain field that the caller sets after newInstance.
 */
package app.ui.listeners

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A list of options of which the member picks one; the listener gets its index.
 */
class SelectionSheet : DialogFragment() {

    fun interface SingleSelectItem {
        fun onSelected(index: Int)
    }

    var listener: SingleSelectItem? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing option list becomes empty, and a missing checked index reads as 0. Picking a
        // row reports its index but does not close the dialog.
        val options = requireArguments().getStringArrayList(ARG_OPTIONS).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(options.toTypedArray(), requireArguments().getInt(ARG_SELECTED)) { _, index ->
                listener?.onSelected(index)
            }
            .create()
    }

    companion object {
        private const val ARG_OPTIONS = "options"
        private const val ARG_SELECTED = "selected"

        fun newInstance(selected: Int, options: ArrayList<String>): SelectionSheet = SelectionSheet().apply {
            arguments = Bundle().apply {
                putStringArrayList(ARG_OPTIONS, options)
                putInt(ARG_SELECTED, selected)
            }
        }
    }
}
