/*
 * Shows one page of a completed-or-pending form per entry in form.pages, each page being a
 * vertical RecyclerView of questions. onCreateViewHolder inflates the page layout and wraps it
 * with formColor. onBindViewHolder gives that inner list a new layout manager and a
 * QuestionListAdapter for the page's questions.
 */
package app.questionnaire

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import jf.FragmentFormPageBinding

/**
 * Clase para implementar el adaptador para cada una de las páginas del cuestionario
 */
class FormPagesAdapter(
	private val form: FormMapper.CompleteForm,
	completed: Boolean,
	private val tintColor: Int = 0,
	private val formColor: Int
) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {

		val rootView = LayoutInflater.from(parent.context)
			.inflate(R.layout.fragment_form_page, parent, false)
			?: throw NullPointerException("rootView")
		// The layout's root must itself be the RecyclerView, or this cast throws; it serves as
		// both the binding root and its list.
		val recyclerView = rootView as RecyclerView
		val view = FragmentFormPageBinding(recyclerView, recyclerView)
		return PageViewHolder(view, formColor)
	}

	override fun getItemCount(): Int = this.form.pages.size

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as PageViewHolder).apply {
			val page = form.pages[position]
			// The completed flag given to the questions is read from form.isCompleted.
			val completed = form.isCompleted
			binding.recyclerViewForm.apply {
				layoutManager = LinearLayoutManager(itemView.context)
				setHasFixedSize(true)
				// The holder's accentColor, which is formColor, becomes the question adapter's
				// textColor.
				adapter = QuestionListAdapter(
					page.questions,
					completed,
					tintColor,
					accentColor
				)
			}
		}
	}
}
