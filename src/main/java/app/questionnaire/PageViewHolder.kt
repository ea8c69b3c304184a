/*
 * Holds one form page's binding and the accent color for its questions.
 */
package app.questionnaire

import androidx.recyclerview.widget.RecyclerView
import jf.FragmentFormPageBinding

class PageViewHolder(
	val binding: FragmentFormPageBinding,
	val accentColor: Int
) : RecyclerView.ViewHolder(binding.root)
