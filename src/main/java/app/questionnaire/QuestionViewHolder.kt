/*
 * Holds one question row's binding, the completed flag and two colors.
 */
package app.questionnaire

import androidx.recyclerview.widget.RecyclerView
import jf.ItemFormBinding

class QuestionViewHolder(
	val binding: ItemFormBinding,
	val completed: Boolean,
	val primaryColor: Int,
	val accentColor: Int
) : RecyclerView.ViewHolder(binding.root)
