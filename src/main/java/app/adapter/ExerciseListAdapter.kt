/*
 * Feeds a RecyclerView with an exercise list framed by a header row and a trailing add row, so the
 * row count is always the list size plus two. getItemViewType maps each position to one of four
 * view types, and onCreateViewHolder builds the matching holder. onBindViewHolder dispatches on
 * the holder's class and shifts the position down by one to reach the exercise. Row clicks, the
 * more button and the add button all report back through the shared actions listener.
 */
package app.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CircuitExerciseBinding
import ui.binding.AddNewElementBinding
import ui.binding.ExerciseItemBinding
import app.exercise.AddExerciseViewHolder
import app.exercise.CircuitExerciseViewHolder
import app.exercise.ExerciseDetailFragment
import app.exercise.ExerciseHeaderData
import app.exercise.HeaderViewHolder
import app.listener.ExerciseActionsListener
import app.ui.binding.ExerciseHeaderBinding
import com.google.android.material.card.MaterialCardView
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise
import java.util.ArrayList

/**
 * View-type ids produced by getItemViewType and switched on in onCreateViewHolder; each row kind
 * needs a distinct value.
 */
private const val HEADER_TYPE = 0

private const val NORMAL_TYPE = 1

private const val ADD_TYPE = 2

private const val CIRCUIT_TYPE = 3

class ExerciseListAdapter(
    private val delegate: ExerciseHeaderData,
    private val listExercise: ArrayList<Exercise>,
    val actions: ExerciseActionsListener,
    private val regionalConfig: RegionalConfigurationDataSettings,
    private val backgroundColor: Int,
    private val footerHeight: Int,
    private val headerTitle: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One header row plus one add row surround the exercises, so an empty list still yields two
     * rows.
     */
    override fun getItemCount(): Int = listExercise.size + 2

    /**
     * Checks position 0 and the last position before touching the list, so the list is read only
     * for positions 1 to size. Example with three exercises: itemCount is 5, position 0 is the
     * header, 4 is the add row, and 1 to 3 read indices 0 to 2, choosing the circuit type where
     * isCircuit is set.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> {
                HEADER_TYPE
            }
            position == itemCount - 1 -> {
                ADD_TYPE
            }
            listExercise[position - 1].isCircuit -> {
                CIRCUIT_TYPE
            }
            else -> {
                NORMAL_TYPE
            }
        }
    }

    /**
     * Dispatches on the holder class that onCreateViewHolder produced for the view type, so each
     * branch can assume its row kind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is HeaderViewHolder -> {
                holder.bind(delegate, actions)
            }
            holder is AddExerciseViewHolder -> {
                val binding = holder.binding
                // The label, tint and click listener are set on every bind, so a recycled add row
                // is fully reset; a tap calls onAddExercise.
                binding.addButtonText.text = holder.itemView.context.getString(R.string.txt_btn_add)
                val tint = ColorStateList.valueOf(
                    ContextCompat.getColor(holder.itemView.context, R.color.gray_edit_parameters_active)
                )
                binding.addButton.backgroundTintList = tint
                binding.addButton.setOnClickListener { actions.onAddExercise() }
            }
            holder is CircuitExerciseViewHolder -> {
                // Adapter positions are shifted by one because of the header row.
                val index = position - 1
                // Where the exercise sits inside its circuit group
                val circuitPosition =
                    when {
                        // A row continues a group when an earlier entry exists with the same
                        // idCircuit and the isCircuit guard passes. It is MIDDLE if the next entry
                        // shares the idCircuit and is a circuit, otherwise BOTTOM, and any row
                        // that does not continue a group is TOP. Example: three circuit entries
                        // with one idCircuit give TOP at index 0 (index -1 is outside the list),
                        // MIDDLE at 1 and BOTTOM at 2.
                        index - 1 in listExercise.indices &&
                                listExercise[index].idCircuit == listExercise[index - 1].idCircuit &&
                                (listExercise[index].isCircuit.not() || listExercise[index - 1].isCircuit) -> {
                            when {
                                // The size check comes first, so the last entry never reads past
                                // the end of the list.
                                index + 1 < listExercise.size &&
                                        listExercise[index].idCircuit == listExercise[index + 1].idCircuit &&
                                        listExercise[index + 1].isCircuit -> CircuitPosition.MIDDLE
                                else -> CircuitPosition.BOTTOM
                            }
                        }
                        else -> CircuitPosition.TOP
                    }
                holder.bind(listExercise[index], actions, circuitPosition)
                // The circuit layout wraps an exercise item in its content field, which is cast to
                // reach the round icon and the more button.
                val binding = holder.binding
                (binding.content as ExerciseItemBinding).roundIcon.setImageDrawable(
                    ContextCompat.getDrawable(binding.root.context, R.drawable.ic_round)
                )
                val exerciseBinding = binding.content as ExerciseItemBinding
                (exerciseBinding.moreButton.moreIcon as AppCompatImageView).setImageDrawable(
                    ContextCompat.getDrawable(binding.root.context, R.drawable.ic_more_horz)
                )
                (exerciseBinding.moreButton.moreIcon as AppCompatImageView).imageTintList =
                    ContextCompat.getColorStateList(binding.root.context, R.color.gray_edit_parameters_active)
                (exerciseBinding.moreButton.moreCard as MaterialCardView).setOnClickListener {
                    actions.onMoreOptions()
                }
                // The click looks up the exercise by the position passed to this bind call.
                holder.itemView.setOnClickListener {
                    actions.onExerciseSelected(listExercise[position - 1])
                }
            }
            else -> {
                (holder as ExerciseDetailFragment).bind(listExercise[position - 1], actions)
                // Normal rows come from the else branch of onCreateViewHolder, which builds an
                // ExerciseDetailFragment holder. The icon, more button and click wiring mirror the
                // circuit branch, without the content cast.
                val binding = holder.binding
                val root = binding.root
                binding.roundIcon.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.ic_round))
                val moreButton = binding.moreButton
                (moreButton.moreIcon as AppCompatImageView).setImageDrawable(
                    ContextCompat.getDrawable(root.context, R.drawable.ic_more_horz)
                )
                (moreButton.moreIcon as AppCompatImageView).imageTintList =
                    ContextCompat.getColorStateList(root.context, R.color.gray_edit_parameters_active)
                (moreButton.moreCard as MaterialCardView).setOnClickListener {
                    actions.onMoreOptions()
                }
                holder.itemView.setOnClickListener {
                    actions.onExerciseSelected(listExercise[position - 1])
                }
            }
        }
    }

    /**
     * Each holder is created unselected. The add, circuit and normal holders share backgroundColor
     * as their accent, only the header receives headerTitle, and only the add row receives
     * footerHeight.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER_TYPE -> {
                val layout =
                    ExerciseHeaderBinding.inflate(layoutInflater, parent)
                HeaderViewHolder(layout, headerTitle)
            }
            ADD_TYPE -> {
                val layout = AddNewElementBinding.inflate(layoutInflater, parent)
                // The add button starts with the accent color as its background; onBindViewHolder
                // later gives it a gray tint.
                layout.addButton.setBackgroundColor(backgroundColor)
                AddExerciseViewHolder(
                    binding = layout,
                    isSelected = false,
                    accentColor = backgroundColor,
                    footerHeight = footerHeight
                )
            }
            CIRCUIT_TYPE -> {
                val layout = CircuitExerciseBinding.inflate(layoutInflater, parent)
                CircuitExerciseViewHolder(
                    binding = layout,
                    regionalConfig = regionalConfig,
                    isSelected = false,
                    accentColor = backgroundColor
                )
            }
            else -> {
                // Passing false leaves the item unattached, so RecyclerView can add it to the
                // parent itself.
                val layout = ExerciseItemBinding.inflate(layoutInflater, parent, false)
                ExerciseDetailFragment(
                    binding = layout,
                    regionalConfig = regionalConfig,
                    isSelected = false,
                    accentColor = backgroundColor
                )
            }
        }
    }
}
