package yn

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormComment
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormQuestion
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormResponse

/**
 * The answers of a questionnaire's questions, one class a question type. Each change is written into
 * the question's result and announced with [ACTION_FORM_CHANGED], whose receiver
 * (cyvobex.QuestionsFormReceiver) checks the form again. A completed form only shows its answers.
 */
const val ACTION_FORM_CHANGED = "com.proyecto.gymbody.tgcustom.QUESTIONS_FORM_CHANGED"

internal fun formChanged(context: Context) {
    context.sendBroadcast(Intent(ACTION_FORM_CHANGED).setPackage(context.packageName))
}

/** A single-choice question: [color] tints its buttons. */
class RadioAnswer(val question: FormQuestion, val completed: Boolean, val color: Int) {
    fun applyResponses(buttons: List<RadioButton>, result: ArrayList<FormResponse>) {
        buttons.forEachIndexed { i, button ->
            button.isChecked = result.any { it.idOption == question.options[i].idOption }
        }
    }
}

/** A multiple-choice question; [responses] are its answers, [boxes] its options' boxes in order. */
class CheckboxAnswer(val question: FormQuestion, val completed: Boolean, val primaryColor: Int, val color: Int) {
    var responses: ArrayList<FormResponse>? = null
    val boxes = ArrayList<CheckBox>()
}

/** A multiple-choice question whose chosen options each carry a text; [views] are the options' rows. */
class CheckTextAnswer(val question: FormQuestion, val completed: Boolean, val primaryColor: Int, val color: Int) {
    var responses: ArrayList<FormResponse>? = null
    val views = ArrayList<View>()
}

/** A question answered with a text. */
class TextAnswer(val question: FormQuestion, val completed: Boolean)
