/*
 * Lists a workout session's exercises in a RecyclerView between a header row and a trailing
 * add-exercise row, with circuit members drawn by their own holder. Row positions are one ahead of
 * workoutList indexes, and getItemViewType, binding, onItemClick, removeExercise and
 * updateExercise all apply that offset. Binding sets each row's status icon from its completion,
 * validation and cancellation fields and wires the overflow menu from the editable, readOnly and
 * locked flags. Row click listeners receive this adapter and the row position. removeExercise and
 * updateExercise change the list in place and then send the matching notify calls.
 */
package app.workout.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.common.listeners.PositionClickListener
import app.training.binding.CircuitExerciseBinding
import app.ui.binding.ExerciseHeaderBinding
import app.workout.actions.ExerciseActions
import app.workout.buttons.ActionClickListener
import app.workout.details.AddSeriesClickListener
import app.workout.exercises.AddExerciseViewHolder
import app.workout.exercises.CircuitExerciseViewHolder
import app.workout.exercises.ExerciseCardClickListener
import app.workout.exercises.ExerciseDetailFragment
import app.workout.exercises.ExerciseHeaderData
import app.workout.exercises.ExerciseMenuClickListener
import app.workout.exercises.HeaderViewHolder
import app.workout.listeners.OptionsClickListener
import app.workout.menu.MoreOptionsClickListener
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise
import training.ui.HeaderClickListener
import ui.binding.AddNewElementBinding
import ui.binding.ExerciseItemBinding

/**
 * editable and readOnly together decide whether menus are active; addEnabled and the two colors
 * are passed on to the holders.
 */
class WorkoutExerciseAdapter(
    private val editable: Boolean,
    private val header: ExerciseHeaderData,
    workoutList: ArrayList<Exercise>,
    actions: ExerciseActions,
    private val regionalConfig: RegionalConfigurationDataSettings,
    private val readOnly: Boolean,
    private val addEnabled: Boolean,
    private val accentColor: Int,
    private val secondaryColor: Int,
    private val title: String
) : RecyclerView.Adapter<ViewHolder>() {

    private val actions: ExerciseActions = actions
    /**
     * Holds the caller's list by reference; updateExercise mutates its items and removeExercise
     * removes from it, while the exerciseList setter only swaps the reference without notifying.
     */
    private var workoutList: ArrayList<Exercise> = workoutList

    /** The rows' exercises; the session screen empties them while it refetches. */
    var exerciseList: ArrayList<Exercise>
        get() = workoutList
        set(value) { workoutList = value }

    /** A row's tap: the series of its exercise (rows start after the header). */
    fun onItemClick(position: Int) = actions.onExerciseDetail(workoutList[position - 1])

    override fun getItemCount(): Int {
        // The header and footer are added to the exercise count, so an empty list still shows both
        // rows.
        return workoutList.size + ADDITIONAL_VIEWS
    }

    override fun getItemViewType(position: Int): Int {
        // The header and footer tests come first, so workoutList is only indexed for positions 1
        // through its size; circuit membership then picks between the two exercise layouts.
        return when {
            position == 0 -> TYPE_HEADER
            position == itemCount - 1 -> TYPE_FOOTER
            workoutList[position - 1].isCircuit -> TYPE_CIRCUIT_EXERCISE
            else -> TYPE_EXERCISE
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        when (holder) {
            is HeaderViewHolder -> {
                holder.bind(header, actions)
            }

            is AddExerciseViewHolder -> {
                val binding = holder.binding
                binding.addLabel.text = view.context.getString(R.string.txt_btn_add)
                val button = binding.addButton
                // Editable footers use the holder's colors with ActionClickListener; otherwise the
                // background is grayed and AddSeriesClickListener is set, both given code 1 and
                // actions.
                if (editable) {
                    button.backgroundTintList =
                        ColorStateList.valueOf(holder.accentColor)
                    button.imageTintList =
                        ColorStateList.valueOf(holder.secondaryColor)
                    button.setOnClickListener(
                        ActionClickListener(
                            1, actions
                        )
                    )
                } else {
                    button.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(view.context, R.color.gray_edit_parameters_active)
                    )
                    button.setOnClickListener(
                        AddSeriesClickListener(
                            1, actions
                        )
                    )
                }
                // hidden removes the label, the button and the whole row from the layout.
                val hidden = holder.hidden
                binding.addLabel.visibility = if (hidden) GONE else VISIBLE
                button.visibility = if (hidden) GONE else VISIBLE
                view.visibility =
                    if (holder.hidden) View.GONE else VISIBLE
            }

            is CircuitExerciseViewHolder -> {
                val exercise = workoutList[position - 1]
                // itemCount - 2 equals workoutList.size, which is also the row position of the
                // last exercise; it is passed on to the menu listener.
                val lastItem = itemCount - 2
                val currentPosition = position - 1
                val previous = currentPosition - 1
                // 1: starts a circuit, 2: continues into the next item, 3: ends the circuit
                val type = when {
                    // Example: three consecutive circuit exercises sharing idCircuit 5 get types
                    // 1, 2, 3, while a two-member circuit gets 1 then 3, because the start test
                    // wins over continuation. The first list entry is always type 1.
                    previous < 0 || workoutList[currentPosition].idCircuit != workoutList[previous].idCircuit || (workoutList[currentPosition].isCircuit && !workoutList[previous].isCircuit) -> 1
                    // Type 2 needs a following entry with the same idCircuit that is itself a
                    // circuit exercise; anything else ends the group.
                    currentPosition + 1 < workoutList.size && workoutList[currentPosition].idCircuit == workoutList[currentPosition + 1].idCircuit && workoutList[currentPosition + 1].isCircuit -> 2
                    else -> 3
                }
                holder.bind(exercise, actions, type)
                val itemBinding = holder.binding
                val context = itemBinding.root.context
                val statusIcon = itemBinding.exerciseItem.statusIcon
                statusIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, statusIconRes(exercise))
                )
                val menuBinding = itemBinding.exerciseItem.menu
                menuBinding.menuIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_more_horz)
                )
                // The menu is active when either editable is set or readOnly is not; only the
                // remaining case falls to the gray branch.
                if (editable || !readOnly) {
                    menuBinding.menuIcon.imageTintList = ColorStateList.valueOf(
                        holder.accentColor
                    )
                    menuBinding.menuCard.setOnClickListener(
                        ExerciseCardClickListener(
                            actions, exercise, lastItem, editable
                        )
                    )
                } else {
                    menuBinding.menuIcon.imageTintList = ContextCompat.getColorStateList(
                        context, R.color.gray_edit_parameters_active
                    )
                    // When locked, no listener is set here and the menu layout is disabled.
                    if (!holder.locked) {
                        menuBinding.menuCard.setOnClickListener(
                            OptionsClickListener(
                                4, actions
                            )
                        )
                        menuBinding.menuLayout.isEnabled = true
                    } else {
                        menuBinding.menuLayout.isEnabled = false
                    }
                }
                view.setOnClickListener(
                    PositionClickListener(
                        position, 5, this
                    )
                )
            }

            else -> {
                // Every row that is not a header, footer or circuit is created as
                // ExerciseDetailFragment in onCreateViewHolder, so this cast matches the view
                // type.
                val detailFragment = holder as ExerciseDetailFragment
                val exercise = workoutList[position - 1]
                val lastItem = itemCount - 2
                detailFragment.bind(exercise, actions)
                val binding = detailFragment.binding
                val headerColor = detailFragment.accentColor
                binding.headerLayout.headerText.setTextColor(headerColor)
                val rootView = binding.root
                val statusIcon = binding.statusIcon
                val iconResId = statusIconRes(exercise)
                val iconDrawable = ContextCompat.getDrawable(rootView.context, iconResId)
                statusIcon.setImageDrawable(iconDrawable)
                val menuBinding = binding.menu
                menuBinding.menuIcon.setImageDrawable(
                    ContextCompat.getDrawable(rootView.context, R.drawable.ic_more_horz)
                )
                val menuCard = menuBinding.menuCard
                val menuIcon = menuBinding.menuIcon
                // Same flag rule as circuit rows, but with ExerciseMenuClickListener and
                // MoreOptionsClickListener; the holder's accent also colors the header text above.
                if (editable || !readOnly) {
                    menuIcon.imageTintList = ColorStateList.valueOf(headerColor)
                    menuCard.setOnClickListener(
                        ExerciseMenuClickListener(actions, exercise, lastItem, editable)
                    )
                } else {
                    menuIcon.imageTintList = ContextCompat.getColorStateList(
                        rootView.context, R.color.gray_edit_parameters_active
                    )
                    val locked = detailFragment.locked
                    val menuLayout = menuBinding.menuLayout
                    if (!locked) {
                        menuCard.setOnClickListener(
                            MoreOptionsClickListener(
                                4, actions
                            )
                        )
                        menuLayout.isEnabled = true
                    } else {
                        menuLayout.isEnabled = false
                    }
                }
                view.setOnClickListener(
                    HeaderClickListener(
                        this, position, 1
                    )
                )
            }
        }
    }

    /**
     * Green check only for a completed exercise with a validation date, red cross for an
     * uncompleted one with a cancellation date, and a plain round icon for everything else,
     * including completed but unvalidated exercises.
     */
    private fun statusIconRes(exercise: Exercise): Int {
        return if (exercise.isCompleted && !exercise.dateValidation.isNullOrEmpty()) {
            R.drawable.ic_check_circle_green
        } else if (!exercise.isCompleted) {
            if (!exercise.dateCancelation.isNullOrEmpty()) {
                R.drawable.ic_canceled_red
            } else {
                R.drawable.ic_round
            }
        } else {
            R.drawable.ic_round
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> {
                val binding = ExerciseHeaderBinding.inflate(inflater, parent)
                HeaderViewHolder(binding, title)
            }

            TYPE_FOOTER -> {
                val binding = AddNewElementBinding.inflate(inflater, parent)
                AddExerciseViewHolder(
                    binding, addEnabled, accentColor, secondaryColor
                )
            }

            TYPE_CIRCUIT_EXERCISE -> {
                val binding = CircuitExerciseBinding.inflate(inflater, parent)
                CircuitExerciseViewHolder(binding, regionalConfig, addEnabled, accentColor)
            }

            else -> {
                // Plain exercise rows inflate an explicit layout with the parent given and not
                // attached.
                val binding = ExerciseItemBinding.inflate(
                    inflater, R.layout.item_unit_training_exercise, parent, false
                )
                ExerciseDetailFragment(binding, regionalConfig, addEnabled, accentColor)
            }
        }
    }

    fun removeExercise(exercise: Exercise) {
        // The index is looked up before removing, since the entry cannot be found afterwards; the
        // removed row is index + 1 because of the header.
        val index = indexOfExercise(exercise)
        workoutList.remove(exercise)
        if (index >= 0) {
            notifyItemRangeRemoved(index + 1, 1)
            // Every row from 1 to the end is rebound because circuit types and lastItem depend on
            // neighbors and list size: removing index 2 of four exercises removes row 3 and
            // rebinds rows 1 to 4 of the new 5-row list.
            notifyItemRangeChanged(1, itemCount - 1, null)
        }
    }

    /**
     * Linear scan matching on idExerciseDetail rather than object identity; returns the first
     * match, e.g. 2 for the third entry, or -1 when the iterator runs out.
     */
    fun indexOfExercise(exercise: Exercise): Int {
        val iterator = workoutList.iterator()
        var index = 0
        while (true) {
            if (!iterator.hasNext()) {
                index = -1
                break
            }
            if (iterator.next().idExerciseDetail == exercise.idExerciseDetail) {
                break
            }
            index++
        }
        return index
    }

    /**
     * Copies only the three status fields onto the stored instance, then rebinds its row so
     * statusIconRes picks the new icon; exercises not in the list are ignored.
     */
    fun updateExercise(exercise: Exercise) {
        val index = indexOfExercise(exercise)
        if (index >= 0) {
            val item = workoutList[index]
            item.isCompleted = exercise.isCompleted
            item.dateCancelation = exercise.dateCancelation
            item.dateValidation = exercise.dateValidation
            notifyItemChanged(index + 1)
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_EXERCISE = 1
        private const val TYPE_FOOTER = 2
        private const val TYPE_CIRCUIT_EXERCISE = 3
        /**
         * Counts the header and footer rows added around the exercises.
         */
        private const val ADDITIONAL_VIEWS = 2
    }
}
