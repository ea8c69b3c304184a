/*
 * Lists the sessions of one routine behind a header row that shows the routine's title, image and
 * objective description. Position 0 is the header and positions 1 to n map to sessions 0 to n-1,
 * so the count is the session count plus one. Back presses and session taps go to the actions
 * listener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CircuitExerciseBinding
import app.binding.SessionItemBinding
import app.listener.RoutineSessionActionsListener
import app.routine.RoutineHeaderViewHolder
import app.routine.SessionViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import com.zalnerix.common.ui.ToolbarComponent

/**
 * Must differ from HEADER_TYPE in the companion object, the only other view type.
 */
private const val NORMAL_TYPE = 1

class RoutineSessionAdapter(
    private val actions: RoutineSessionActionsListener,
    private val workoutSession: RoutineSession,
    private val defaultImageUrl: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = workoutSession.sessions.size + 1

    override fun getItemViewType(position: Int): Int =
        if (position == 0) {
            HEADER_TYPE
        } else {
            NORMAL_TYPE
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is RoutineHeaderViewHolder -> {
                val binding = holder.binding
                (binding.toolbar as ToolbarComponent).toolbarBinding.backButton.setOnClickListener {
                    actions.onBackClicked()
                }
                (binding.textTitle as TextView).text =
                    (binding.content as LinearLayout).context.getString(R.string.txt_routine)
                val imageGoalBackground = workoutSession.imageGoalBackground
                val imageTraining = binding.imageTraining
                val urlImageGoalBackground = workoutSession.urlImageGoalBackground
                // The holder's default image is used when the session has no URL of its own
                val fallbackUrl = urlImageGoalBackground ?: holder.defaultImageUrl
                // The session's imageGoalBackground is the main request and the fallback URL is
                // only its thumbnail; both are cached on disk with every strategy.
                Glide.with(imageTraining).load(imageGoalBackground)
                    .thumbnail(Glide.with(imageTraining).load(fallbackUrl))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageTraining)
                binding.textDescription.text = workoutSession.objetiveDescription
            }
            holder is SessionViewHolder -> {
                // Shifted by one for the header; an empty session list leaves just the header row,
                // so this line is not reached then.
                val session = workoutSession.sessions[position - 1]
                val binding = holder.binding
                // The label is formatted from the session's own numberSession, not from the row
                // position.
                binding.textSession.text = holder.itemView.context
                    .getString(R.string.txt_sessions_enumerator, session.numberSession)
                val imageView = binding.imageIcon as ImageView
                val context = binding.layoutSession.context
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_round))
                // The click reads the session at the position given to this bind call.
                holder.itemView.setOnClickListener {
                    actions.onSessionSelected(workoutSession.sessions[position - 1])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER_TYPE) {
            // The header layout comes from CircuitExerciseBinding's inflateRoutineHeader, and the
            // holder keeps defaultImageUrl for the thumbnail fallback used in onBindViewHolder.
            val layout = CircuitExerciseBinding.inflateRoutineHeader(layoutInflater, parent)
            RoutineHeaderViewHolder(layout, defaultImageUrl)
        } else {
            val layout = SessionItemBinding.inflate(layoutInflater, parent)
            SessionViewHolder(layout)
        }
    }

    companion object {
        const val HEADER_TYPE = 0
    }
}
