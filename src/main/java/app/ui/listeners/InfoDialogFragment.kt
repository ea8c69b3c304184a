/*
 * Shows a dialog fragment built from its own layout and filled from the data, primaryColor and
 * secondaryColor fields, which must be set before the view is created. onViewCreated reads them
 * once. It paints the header band and the accept button in primaryColor, puts secondaryColor on
 * the title, subtitle and accept text, and colours the cancel text with primaryColor. Accept
 * dismisses the dialog and then calls the listener; cancel only dismisses.
 */
package app.ui.listeners

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.proyecto.gymbody.tgcustom.R

/**
 * An information dialog: a title and subtitle on a band in [primaryColor], two paragraphs, an
 * accept button in the theme colours and a cancel button that only closes it.
 */
class InfoDialogFragment : DialogFragment() {

    /**
     * Read only in onViewCreated. If it is null there, the dialog dismisses itself without filling
     * any view.
     */
    @JvmField
    var data: InfoData? = null

    /**
     * Left at 0 when never set, and 0 as a colour int is fully transparent; the same holds for
     * secondaryColor.
     */
    @ColorInt
    var primaryColor: Int = 0

    @ColorInt
    var secondaryColor: Int = 0

    /** The texts of the dialog; the listener hears the accept button. */
    data class InfoData(
        val title: String,
        val subtitle: String,
        val text1: String,
        val text2: String,
        val acceptButton: String,
        val cancelButton: String,
        @JvmField val listener: InfoListener?,
    )

    fun interface InfoListener {
        fun onAccept()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // return dismiss() leaves onViewCreated with Unit, so nothing below runs without data.
        val infoData = data ?: return dismiss()
        view.findViewById<View>(R.id.ly_info_header).setBackgroundColor(primaryColor)
        view.findViewById<TextView>(R.id.tv_info_title).apply {
            text = infoData.title
            setTextColor(secondaryColor)
        }
        view.findViewById<TextView>(R.id.tv_info_subtitle).apply {
            text = infoData.subtitle
            setTextColor(secondaryColor)
        }
        view.findViewById<TextView>(R.id.tv_info_text1).text = infoData.text1
        view.findViewById<TextView>(R.id.tv_info_text2).text = infoData.text2
        view.findViewById<MaterialButton>(R.id.btn_info_accept).apply {
            text = infoData.acceptButton
            backgroundTintList = ColorStateList.valueOf(primaryColor)
            setTextColor(secondaryColor)
            setOnClickListener {
                // The dialog is dismissed first and onAccept is called after, so the listener runs
                // while the dialog is already closing. A null listener just closes it.
                dismiss()
                val infoListener = infoData.listener
                if (infoListener != null) {
                    infoListener.onAccept()
                }
            }
        }
        view.findViewById<MaterialButton>(R.id.btn_info_cancel).apply {
            text = infoData.cancelButton
            setTextColor(primaryColor)
            setOnClickListener { dismiss() }
        }
    }
}
