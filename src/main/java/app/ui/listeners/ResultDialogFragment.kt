package app.ui.listeners

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.ui.dialog.LevelResultDialog
import com.google.android.material.button.MaterialButton
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen

/**
 * The full-screen result of an action, built from [resultData]: a band in the level's colour with
 * the title and subtitle, the texts, and the buttons its type asks for. The satisfaction type
 * shows title1 to title4 and one button per answer instead.
 */
class ResultDialogFragment : DialogFragment() {

    @JvmField
    var resultData: ResultData? = null

    /** A button of the dialog (or its close icon) was pressed. */
    fun interface ResultListener {
        fun onAction()
    }

    /** A set was chosen (its index, 0 = the first). */
    fun interface SetListener {
        fun onSetSelected(set: Int)
    }

    fun interface SatisfactionListener {
        fun onSatisfactionSelected(satisfaction: Satisfaction)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_result, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val resultData = resultData ?: return dismiss()
        isCancelable = resultData.isCancelable
        val color = ContextCompat.getColor(
            requireContext(), LevelResultDialog.colorForScreen(resultData.level ?: LevelResultScreen.SUCCESS)
        )
        val satisfaction = resultData.type == TypeResultScreen.SATISFACTION
        view.findViewById<View>(R.id.ly_result_header).setBackgroundColor(color)
        showText(view, R.id.tv_result_title, if (satisfaction) resultData.title1 else resultData.title)
        showText(view, R.id.tv_result_subtitle, if (satisfaction) resultData.title2 else resultData.subtitle)
        showText(view, R.id.tv_result_text1, if (satisfaction) resultData.title3 else resultData.text1)
        showText(view, R.id.tv_result_text2, if (satisfaction) resultData.title4 else resultData.text2)

        // The close icon shows when the dialog may be left without answering, or when leaving it
        // has its own action.
        val close = view.findViewById<View>(R.id.iv_result_close)
        val closeAction = resultData.closeAction
        close.visibility = if (resultData.isCancelable || closeAction != null) View.VISIBLE else View.GONE
        close.setOnClickListener {
            dismiss()
            closeAction?.onAction()
        }

        val button1 = view.findViewById<MaterialButton>(R.id.btn_result_1)
        val button2 = view.findViewById<MaterialButton>(R.id.btn_result_2)
        if (satisfaction) {
            button1.visibility = View.GONE
            button2.visibility = View.GONE
        } else {
            showButton(button1, resultData.textButton1, color, filled = true) {
                // Failures while notifying or dismissing are ignored
                try {
                    dismiss()
                    val resultListener = resultData.listener1
                    if (resultListener != null) {
                        resultListener.onAction()
                    }
                } catch (e: Exception) {
                }
            }
            // The second button of a question is its "no": it closes the dialog.
            showButton(button2, resultData.textButton2, color, filled = false) {
                dismiss()
                resultData.listener2?.onAction()
            }
        }
        val answers = listOf(resultData.levelSatisfaction1, resultData.levelSatisfaction2, resultData.levelSatisfaction3)
        listOf(R.id.btn_satisfaction_1, R.id.btn_satisfaction_2, R.id.btn_satisfaction_3).forEachIndexed { index, id ->
            val answer = if (satisfaction) answers[index] else null
            val button = view.findViewById<MaterialButton>(id)
            showButton(button, answer?.let { getString(it.label) }, color, filled = false) {
                dismiss()
                if (answer != null) resultData.satisfactionListener?.onSatisfactionSelected(answer)
            }
        }
    }

    private fun showText(view: View, id: Int, text: String?) {
        val textView = view.findViewById<TextView>(id)
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    // A null text hides the button.
    private fun showButton(button: MaterialButton, text: String?, color: Int, filled: Boolean, onClick: () -> Unit) {
        if (text == null) {
            button.visibility = View.GONE
            return
        }
        button.visibility = View.VISIBLE
        button.text = text
        if (filled) {
            button.backgroundTintList = ColorStateList.valueOf(color)
        } else {
            button.strokeColor = ColorStateList.valueOf(color)
            button.setTextColor(color)
        }
        button.setOnClickListener { onClick() }
    }
}
