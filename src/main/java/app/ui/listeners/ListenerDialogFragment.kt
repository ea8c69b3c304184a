package app.ui.listeners

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.proyecto.gymbody.tgcustom.R

/**
 * A small dialog with a title, a text and one or two buttons, built from [dialogData]. Each button
 * dismisses the dialog and then tells the data's listener.
 */
class ListenerDialogFragment : DialogFragment() {

    var dialogData: DialogData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_listener, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown again after a process death there is no data to show, so the dialog just closes.
        val dialogData = dialogData ?: return dismiss()
        view.findViewById<TextView>(R.id.tv_dialog_title).text = dialogData.title
        view.findViewById<TextView>(R.id.tv_dialog_body).text = dialogData.body
        val positive = view.findViewById<MaterialButton>(R.id.btn_dialog_positive)
        positive.text = dialogData.positiveButton
        positive.backgroundTintList = ColorStateList.valueOf(dialogData.color)
        positive.setOnClickListener {
            // dismiss runs before the listener, so a listener that throws still finds the dialog
            // dismissed.
            dismiss()
            val dialogListener = dialogData.listener
            if (dialogListener != null) {
                dialogListener.onPositiveClick()
            }
        }
        val negative = view.findViewById<MaterialButton>(R.id.btn_dialog_negative)
        val negativeText = dialogData.negativeButton
        if (negativeText == null) {
            negative.visibility = View.GONE
        } else {
            negative.text = negativeText
            negative.setTextColor(dialogData.color)
            negative.setOnClickListener {
                dismiss()
                val dialogListener = dialogData.listener
                if (dialogListener != null) {
                    dialogListener.onNegativeClick()
                }
            }
        }
    }
}
