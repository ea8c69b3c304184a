/*
 * Listeners that keep a questionnaire's answers in step with its views: each one reads the widgets
 * it is attached to, writes the outcome into the question's result and then calls formChanged so
 * the receiver checks the form again. They share one rule: once the answer is completed they
 * change no result, and the radio listener also puts the stored choice back on the buttons.
 * Check-with-text options are rebuilt whole by collectCheckText from both the box and the typed
 * text, so the box listener and the text watcher always produce the same result.
 */
package yn

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormComment
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormResponse
import jf.ItemFormCheckboxWithTextBinding

/** A tap on an option of [answer]: it becomes the only one chosen. */
class RadioClickListener(
    private val buttons: List<RadioButton>,
    private val answer: RadioAnswer,
    private val context: Context,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val question = answer.question
        // A click still toggles the tapped button, so a completed answer re-applies its stored
        // result to undo it; no result changes and no broadcast is sent.
        if (answer.completed) {
            answer.applyResponses(buttons, question.result ?: arrayListOf())
            return
        }
        // A button's position must match its option's position: tapping the third button picks
        // options[2].
        val index = buttons.indexOf(view)
        buttons.forEachIndexed { i, button -> button.isChecked = i == index }
        // The result is replaced, not appended to, and carries no comment.
        question.result = arrayListOf(FormResponse(question.options[index].idOption, null))
        formChanged(context)
    }
}

/** A box of [answer] checked or cleared: the answers are the checked boxes' options. */
class CheckboxClickListener(private val answer: CheckboxAnswer, private val context: Context) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (answer.completed) return
        val question = answer.question
        // Responses are rebuilt from every box each time, in box order, so boxes must be added in
        // option order; checking boxes 0 and 2 gives the ids of options 0 and 2.
        answer.responses = ArrayList(answer.boxes.withIndex().filter { it.value.isChecked }
            .map { FormResponse(question.options[it.index].idOption, null) })
        // The answer and the question share the same list object.
        question.result = answer.responses
        formChanged(context)
    }
}

/** Rebuilds [answer]'s answers from its rows: each checked option with the text typed under it. */
internal fun collectCheckText(answer: CheckTextAnswer) {
    val question = answer.question
    // Row i stands for option i; unchecked rows drop out, so their text is ignored even when
    // something was typed.
    answer.responses = ArrayList(answer.views.withIndex().mapNotNull { (i, row) ->
        val box = row.findViewById<CheckBox>(R.id.item_form_checkbox)
        val text = row.findViewById<TextInputEditText>(R.id.item_form_edit_text).text?.toString()
        // A missing Editable gives a comment with null text.
        if (box.isChecked) FormResponse(question.options[i].idOption, FormComment(text)) else null
    })
    question.result = answer.responses
}

/** The box of option [index] of [answer]: checking it opens its text field, clearing it closes it. */
class CheckTextCheckedListener(
    private val binding: ItemFormCheckboxWithTextBinding,
    private val answer: CheckTextAnswer,
    private val index: Int,
    private val editText: EditText,
    private val context: Context,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (answer.completed) return
        // Only a checked option's field accepts typing; white marks it open and gray closed.
        editText.isEnabled = isChecked
        binding.layout.setBoxBackgroundColor(ContextCompat.getColor(context, if (isChecked) R.color.white else R.color.gray))
        // The result is rebuilt before the broadcast so the receiver sees the new choice.
        collectCheckText(answer)
        formChanged(context)
    }
}

/** The text of a checked option of [answer]. */
class CommentTextWatcher(private val answer: CheckTextAnswer, private val context: Context) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Runs after every edit, so the whole check-with-text result is rebuilt on each keystroke.
     */
    override fun afterTextChanged(s: Editable?) {
        if (answer.completed) return
        collectCheckText(answer)
        formChanged(context)
    }
}

/** The text answer of [answer]'s question. */
class TextAnswerWatcher(private val context: Context, private val answer: TextAnswer, private val editText: EditText) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (answer.completed) return
        val question = answer.question
        // The typed text is stored under the first option's id, or under a null id when the
        // question has no options; the result always holds one response.
        question.result = arrayListOf(FormResponse(question.options.firstOrNull()?.idOption, FormComment(editText.text.toString())))
        formChanged(context)
    }
}
