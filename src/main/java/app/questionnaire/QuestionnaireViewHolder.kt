/*
 * Holds one questionnaire row's binding and its tint color.
 */
package app.questionnaire

import androidx.recyclerview.widget.RecyclerView
import vn.ItemQuestionnaireBinding

class QuestionnaireViewHolder(
	val binding: ItemQuestionnaireBinding,
	val tintColor: Int
) : RecyclerView.ViewHolder(binding.root)
