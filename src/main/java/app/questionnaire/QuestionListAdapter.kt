/*
 * Draws each question of a page into the shared item layout, picking a branch by the question's
 * typeEnum: radio, checkbox, checkbox with comment, or free text. Each branch creates an answer
 * object and works inside its apply block, so names such as color, responses, boxes and views
 * refer to that object. Every branch first empties layoutDynamicForm, because holders are
 * recycled, then adds a separator followed by each option row. The listeners from yn each receive
 * the answer object. Saved answers from question.result are restored before listeners are
 * attached, so restoring does not fire them.
 */
package app.questionnaire

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormOptions
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormTypeEnum
import jf.ItemFormBinding
import jf.ItemFormCheckboxWithTextBinding
import vn.ItemFormRadiobuttonBinding
import yn.CheckTextAnswer
import yn.CheckTextCheckedListener
import yn.CheckboxAnswer
import yn.CheckboxClickListener
import yn.CommentTextWatcher
import yn.RadioAnswer
import yn.RadioClickListener
import yn.TextAnswer
import yn.TextAnswerWatcher

/**
 * Clase para realizar el bindeo de las preguntas
 */
class QuestionListAdapter(
	private val questions: ArrayList<FormMapper.FormQuestion>,
	private val completed: Boolean,
	private val tintColor: Int,
	private val textColor: Int
) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Every holder shares the adapter's completed flag and two colors. tintColor is stored as
	 * primaryColor and textColor as accentColor.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
		val view =
			ItemFormBinding.inflate(LayoutInflater.from(parent.context), parent)
		return QuestionViewHolder(
			view,
			completed,
			tintColor,
			textColor
		)
	}

	override fun getItemCount(): Int = questions.size

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as QuestionViewHolder).apply {
			val binding = this.binding
			val completed = this.completed
			val primaryColor = this.primaryColor
			val accentColor = this.accentColor
			val context = itemView.context
			val question = questions[position]
			// typeEnum is matched against each enum entry's type value. An unmatched value falls
			// to else, which leaves the row empty.
			when (question.typeEnum) {
				FormTypeEnum.RADIO_COMPONENT.type -> {
					// The adapter keeps no reference to this answer. The listeners built below
					// receive it as this.
					RadioAnswer(
						question,
						completed,
						accentColor
					).apply {
						//creamos el layout params
						val context = binding.root.context
						val inflater = LayoutInflater.from(binding.root.context)
						//Metemos todas las opciones
						val radioGroup = binding.layoutDynamicForm
						// This list is shared by every RadioClickListener of this question and by
						// applyResponses. Once the loop ends, it holds all of the question's
						// buttons in option order.
						val radioButtons = ArrayList<RadioButton>()
						// Separator rows span the full width and take their height from the
						// splace_components dimension.
						val layoutParams = RadioGroup.LayoutParams(
							RadioGroup.LayoutParams.MATCH_PARENT,
							context.resources.getDimension(R.dimen.splace_components).toInt()
						)
						binding.tvTitle.text = question.title
						// Clears the option rows left over from the question this recycled holder
						// last showed.
						radioGroup.removeAllViews()
						for (i in 0 until question.options.size) {
							val b = ItemFormRadiobuttonBinding.inflate(
								inflater,
								null,
								false
							)
							// color is the RadioAnswer's property, because this runs inside its
							// apply block.
							b.tintColor = color
							b.itemFormRadiobutton.text = (question.options[i] as FormOptions).text
							// Each button gets a fresh generated id, so buttons inflated from the
							// same layout never share an id.
							b.itemFormRadiobutton.id = View.generateViewId()
							b.itemFormRadiobutton.buttonTintList =
								ColorStateList.valueOf(color)
							b.itemFormRadiobutton.setOnClickListener(
								RadioClickListener(radioButtons, this, context)
							)
							// Selection is handled only through the click listener, so any
							// checked-change listener is removed.
							b.itemFormRadiobutton.setOnCheckedChangeListener(null)
							radioButtons.add(b.itemFormRadiobutton)
							// A separator goes before every option. With 3 options the group ends
							// up with 6 children, alternating separator and option.
							radioGroup.addView(inflater.inflate(R.layout.item_separator, null, false), layoutParams)
							radioGroup.addView(b.root)
						}
						//Si esta completa rellenar las respuestas
						if (question.result != null) applyResponses(
							radioButtons,
							question.result!!
						)
					}
				}

				FormTypeEnum.CHECK_COMPONENT.type -> {
					CheckboxAnswer(
						question,
						completed,
						primaryColor,
						accentColor
					).apply {
						val context = binding.root.context
						val inflater =
							LayoutInflater.from(binding.root.context)
						//Metemos todas las opciones
						val checkboxGroup = binding.layoutDynamicForm
						val layoutParams = LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							context.resources.getDimension(R.dimen.splace_components).toInt()
						)
						// The saved answers are loaded before the boxes are built, so the loop can
						// mark matching options. The cast throws if the result is not an
						// ArrayList.
						if (question.result != null) responses = question.result as ArrayList
						binding.tvTitle.text = question.title
						// boxes keeps this question's checkboxes in option order.
						boxes.clear()
						checkboxGroup.removeAllViews()
						for (i in 0 until question.options.size) {
							val viewCheckBox =
								inflater.inflate(R.layout.item_form_checkbox, null, false)
							//Buscamos las vistas del layout inflado
							val itemFormCheckbox =
								ViewBindings.findChildViewById<View>(viewCheckBox, R.id.item_form_checkbox) as CheckBox?
									?: throw NullPointerException(
										"Missing required view with ID: " +
											viewCheckBox.resources.getResourceName(R.id.item_form_checkbox)
									)
							val checkboxRoot = viewCheckBox as FrameLayout
							itemFormCheckbox.text = (question.options[i] as FormOptions).text
							itemFormCheckbox.buttonTintList =
								ColorStateList.valueOf(color)
							// An option is checked when any saved response has the same non-null
							// idOption. For example, responses with ids 3 and 7 against options
							// with ids 1, 3 and 7 check the second and third boxes.
							if (responses != null) {
								for (response in responses!!) {
									if (response.idOption != null && response.idOption == (question.options[i] as FormOptions).idOption) {
                                        // The box is checked before CheckboxClickListener is
                                        // attached, so restoring saved answers does not report a
                                        // change.
                                        itemFormCheckbox.setChecked(true);
									}
								}
							}
							itemFormCheckbox.setOnCheckedChangeListener(
								CheckboxClickListener(this, context)
							)
							boxes.add(itemFormCheckbox)
							checkboxGroup.addView(
								View.inflate(
									binding.root.context,
									R.layout.item_separator,
									null
								), layoutParams
							)
							// The separator is added first, then the checkbox row.
							checkboxGroup.addView(checkboxRoot)
						}
						//cuestionario hecho
						if (question.result != null) responses = question.result as ArrayList
					}
				}
				FormTypeEnum.CHECK_TEXT_COMPONENT.type -> {
					CheckTextAnswer(
						question,
						completed,
						primaryColor,
						accentColor
					).apply {
						val inflater =
							LayoutInflater.from(binding.root.context)
						//Metemos todas las opciones
						val checkboxGroup = binding.layoutDynamicForm
						val layoutParams = LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							context.resources.getDimension(R.dimen.splace_components).toInt()
						)
						binding.tvTitle.text = question.title
						//cuestionario hecho
						if (question.result != null) responses = question.result as ArrayList
						// views keeps each option's row root in option order.
						views.clear()
						checkboxGroup.removeAllViews()
						for (i in 0 until question.options.size) {
							// Every option must be a FormOptions, or this cast throws.
							val option = question.options[i] as FormOptions
							val viewCheckBox =
								inflater.inflate(R.layout.item_form_check_text, null, false)
							//Buscamos las vistas del layout inflado
							val itemFormCheckbox =
								ViewBindings.findChildViewById<View>(viewCheckBox, R.id.item_form_checkbox) as CheckBox?
									?: throw NullPointerException(
										"Missing required view with ID: " +
											viewCheckBox.resources.getResourceName(R.id.item_form_checkbox)
									)
							val itemFormEditText =
								ViewBindings.findChildViewById<View>(viewCheckBox, R.id.item_form_edit_text) as TextInputEditText?
									?: throw NullPointerException(
										"Missing required view with ID: " +
											viewCheckBox.resources.getResourceName(R.id.item_form_edit_text)
									)
							val itemTextInputLayout =
								ViewBindings.findChildViewById<View>(viewCheckBox, R.id.item_text_input_layout) as TextInputLayout?
									?: throw NullPointerException(
										"Missing required view with ID: " +
											viewCheckBox.resources.getResourceName(R.id.item_text_input_layout)
									)
							// The binding is built by hand from the views just found. The row's
							// root must be a LinearLayout.
							val b = ItemFormCheckboxWithTextBinding(
								viewCheckBox as LinearLayout,
								itemFormCheckbox,
								itemFormEditText,
								itemTextInputLayout
							)
							itemFormCheckbox.text = option.text
							itemFormCheckbox.buttonTintList =
								ColorStateList.valueOf(color)
							//Markamos si esta activo
							if (responses != null) {
								// For a saved response that matches this option, the box is
								// checked, its comment field is enabled on a white background, and
								// the saved comment is filled in.
								for (response in responses!!) {
									if (response.idOption != null && response.idOption == option.idOption) {
										// This runs before the text watcher and checked listener
										// are attached below, so restoring the box and comment
										// triggers neither.
										itemFormCheckbox.setChecked(true);
										itemFormEditText.isEnabled = true
										b.layout.setBoxBackgroundColor(
											ContextCompat.getColor(
												b.root.context,
												R.color.white
											)
										)
										//Ponemos le texto
										itemFormEditText.setText(response.comment?.text)
									}
								}
							}
							//Text input de cada una
							itemFormEditText.addTextChangedListener(
								CommentTextWatcher(
									this,
									context
								)
							)
							// The listener gets the option index i, which ties the change to this
							// option's position in question.options.
							itemFormCheckbox.setOnCheckedChangeListener(
								CheckTextCheckedListener(
									b,
									this,
									i,
									itemFormEditText,
									context
								)
							)
							// Each row root is added to the separator-then-row sequence in the
							// same order as in views.
							views.add(b.root)
							checkboxGroup.addView(
								View.inflate(
									binding.root.context,
									R.layout.item_separator,
									null
								), layoutParams
							)
							checkboxGroup.addView(b.root)
						}
					}
				}
				FormTypeEnum.TEXT_COMPONENT.type -> {
					// A text answer has a single field and no separators.
					TextAnswer(question, completed).apply {
						val textContainer = binding.layoutDynamicForm
						textContainer.removeAllViews()
						binding.tvTitle.text = question.title
						val viewEditText = LayoutInflater.from(context).inflate(
							R.layout.item_form_edittext, null, false
						)
						//Buscamos las vistas del layout inflado
						val itemFormEditText =
							ViewBindings.findChildViewById<View>(viewEditText, R.id.item_form_edit_text) as TextInputEditText?
								?: throw NullPointerException(
									"Missing required view with ID: " +
										viewEditText.resources.getResourceName(R.id.item_form_edit_text)
								)
						val editTextRoot = viewEditText as FrameLayout
						// When the form is completed, the field shows the first result's comment
						// text. It shows "" if there is no result or no comment. Otherwise the
						// first option's text is used as the hint, so the question needs at least
						// one option.
						if (completed) {
							itemFormEditText.setText(
								if (question.result != null) question.result!![0].comment?.text
									?: "" else ""
							)
						} else {
							itemFormEditText.hint = (question.options[0] as FormOptions).text
						}
						// The watcher is added after any saved text is set, so restoring that text
						// does not reach TextAnswerWatcher.
						itemFormEditText.addTextChangedListener(
							TextAnswerWatcher(
								context,
								this,
								itemFormEditText
							)
						)
						// The field's root is the only child of the container.
						textContainer.addView(editTextRoot)
					}
				}
				else -> {
					// Removes the previous question's rows and title so a recycled holder shows
					// nothing.
					binding.layoutDynamicForm.removeAllViews()
					binding.tvTitle.text = ""
					View(context)
				}
			}
		}
	}
}
