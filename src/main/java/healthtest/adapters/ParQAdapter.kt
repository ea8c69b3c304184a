/*
 * Shows a header card followed by question rows, all taken from one mixed list. questions[0] must
 * be a HealthTestCardData and every later entry a ParQ11Question, since bind casts by position.
 * The header gets the title, the assistant actions and a no-data message for an empty card. Each
 * row shows its number, the question text and a yes or no answer.
 */
package healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.HeaderLeftListener
import app.ui.clicks.HeaderRightListener
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.healthtest.ParQ11Question
import app.ui.binding.ExerciseHeaderBinding
import healthtest.databinding.ItemParqQuestionBinding
import healthtest.models.HealthTestCardData
import java.util.ArrayList

class ParQAdapter(
    private val questions: ArrayList<Any>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    /**
     * Unlike the other adapters here, the header lives inside questions, so no extra slot is
     * added, and an empty list shows nothing.
     */
    override fun getItemCount() = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                //region Header Holder
                val binding = ExerciseHeaderBinding.inflate(inflater, parent, false)
                ParQHeaderHolder(binding)
                //endregion
            }
            else -> {
                //region Question Holder
                val view = inflater.inflate(R.layout.item_parq_question, parent, false)
                // The row view is inflated by layout id and then bound, rather than through the
                // binding's own inflate.
                val binding = ItemParqQuestionBinding.bind(view)
                ParQItemHolder(binding)
                //endregion
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ParQHeaderHolder -> {
                //region Header Holder
                val cardData = questions[position] as HealthTestCardData
                val binding = holder.binding
                binding.titleText.text = cardData.title
                binding.assistant.run {
                    setOnClickLeftListener(HeaderLeftListener(cardData))
                    setOnClickRightListener(HeaderRightListener(cardData))
                }
                if (cardData.isEmpty) {
                    binding.noDataText.visibility = View.VISIBLE
                }
                //endregion
            }
            else -> {
                //region Item Holder
                val mQuestion = questions[position] as ParQ11Question
                (holder as ParQItemHolder).binding.run {
                    // The question number is the adapter position, which already counts from 1
                    // because the header takes position 0. For example, the first question, at
                    // position 1, is labelled 1.
                    tvParqQuestionNumber.text =
                        holder.itemView.context.getString(R.string.txt_parq_question_number_label, position)
                    tvParqQuestion.text = mQuestion.question
                    // The boolean answer picks the yes or no button text, which is then placed
                    // into the answer label format.
                    tvParqAnswer.text =
                        holder.itemView.context.getString(R.string.txt_parq_answer_label,
                            if (mQuestion.answer) holder.itemView.context.getString(R.string.btn_txt_yes)
                            else
                                holder.itemView.context.getString(R.string.btn_txt_no)
                        )
                }
                //endregion
            }
        }
    }
}
