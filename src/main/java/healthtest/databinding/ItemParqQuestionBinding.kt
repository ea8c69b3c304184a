/*
 * Holds a PAR-Q question row's three text views, which bind finds by id under the row's root.
 */
package healthtest.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/item_parq_question.xml: a question's number, text and the member's answer. */
class ItemParqQuestionBinding(
    private val rootView: View,
    val tvParqQuestionNumber: TextView,
    val tvParqQuestion: TextView,
    val tvParqAnswer: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic lets Java callers write ItemParqQuestionBinding.bind(view) without going
         * through Companion.
         */
        @JvmStatic
        fun bind(view: View) = ItemParqQuestionBinding(
            view,
            view.findViewById(R.id.tv_parq_question_number),
            view.findViewById(R.id.tv_parq_question),
            view.findViewById(R.id.tv_parq_answer),
        )
    }
}
