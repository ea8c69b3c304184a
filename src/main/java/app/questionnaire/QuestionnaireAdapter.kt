/*
 * Lists questionnaires from a StateQuestionnaire, one row each, showing the name and whether it
 * has been answered. Each row is tinted with tintColor through its binding. A row counts as
 * answered when its completedOn is neither null nor empty. Answered rows get a tinted check icon
 * and a show-answers label, and the others get a plain round icon and an answer label. Tapping a
 * row asks the listener to navigate to the questionnaire screen, passing that item wrapped in
 * QuestionnaireArgs as a bundle.
 */
package app.questionnaire

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem
import androidx.core.graphics.drawable.DrawableCompat
import e4.NavigationController as o
import surveyargs.QuestionnaireArgs
import vn.ItemQuestionnaireBinding

/**
 * Clase que extiende de [RecyclerView.Adapter] para rellenar
 * los [ItemQuestionnaireBinding] con los [StateQuestionnaireItem]
 * Notifique el click en un item con la [listener] y pintando con el color [tintColor]
 */
class QuestionnaireAdapter(
	private val listQuestionnaires: StateQuestionnaire,
	val listener: o,
	val tintColor: Int
) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionnaireViewHolder {
		val inflater: LayoutInflater = LayoutInflater.from(parent.context)
		val binding = ItemQuestionnaireBinding.inflate(
			inflater,
			parent,
			false
		)
		return QuestionnaireViewHolder(
			binding,
			tintColor
		)
	}

	override fun getItemCount(): Int = listQuestionnaires.size

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as QuestionnaireViewHolder).itemView.setOnClickListener {
			listener.navigate(R.id.action_selectQuestionnairesFragment_to_questionnaireFragment, QuestionnaireArgs(listQuestionnaires[position]).toBundle())
		}
		// Each entry must be a StateQuestionnaireItem, or this cast throws.
		val questionnaire = listQuestionnaires[position] as StateQuestionnaireItem
		val binding = holder.binding
		binding.tvName.text = questionnaire.name
		binding.tintColor = holder.tintColor
		binding.ivQuestionnaireAnswered.apply {
			// A null completedOn and "" are both treated as not answered.
			val isNotAnswered = questionnaire.completedOn.isNullOrEmpty()
			val view = binding.root
			val textViewAction = binding.tvAction
			if (isNotAnswered) {
				setImageResource(R.drawable.ic_round)
				textViewAction.text = view.context.getString(R.string.txt_answer)
			} else {
				setImageResource(R.drawable.ic_check_circle)
				// The tint is applied after setImageResource, so it colors the check drawable just
				// set; the round icon is left untinted.
				DrawableCompat.setTint(drawable, holder.tintColor)
				textViewAction.text = view.context.getString(R.string.txt_show_answers)
			}
		}
	}
}
