/*
 * Applies one bulk action on selected items to the view model's workout list, then stores the new
 * list and asks the view model to refresh. The list is built on the IO dispatcher, and the action
 * type picks which workoutBlockHelper operation builds it. A null template or an unmatched action
 * type returns the current list unchanged. The update and refresh run only after the IO block
 * returns, so they happen back on the caller's context.
 */
package workout.viewmodel

import action.WorkoutAction
import action.WorkoutActionType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Process a multiple selection action and get the update workout Items block list
 */
internal class ProcessMultipleActions(
    private val viewModel: WorkoutViewModel,
    private val action: WorkoutAction,
    private val messageTemplate: String?,
    private val cancellationReason: CancellationReasonWorkout
) {
    suspend operator fun invoke() {
        val updatedItems = withContext(Dispatchers.IO) {
            with(viewModel) {
                when (action.type) {
                    WorkoutActionType.JOIN_SUPER_SERIE -> {
                        if (messageTemplate != null) {
                            // The new label number is one more than the count of existing
                            // super-serie items, e.g. with two WorkoutSuperSerieItem entries the
                            // template is formatted with 3.
                            val newLabelId = messageTemplate.format(workoutItems.count { it is WorkoutSuperSerieItem } + 1)
                            // Only selected items that are exercise items of type EXERCISE go into
                            // the new block; any other selected items are left out.
                            val exerciseList = action.items.filter { it is WorkoutExerciseItem && it.type == WorkoutItemType.EXERCISE }
                            workoutBlockHelper.addMessageBlock(newLabelId, exerciseList, workoutItems)
                        } else {
                            workoutItems
                        }
                    }
                    WorkoutActionType.COMPLETED -> {
                        // Completion passes no reason; only the cancel branch passes
                        // cancellationReason.
                        workoutBlockHelper.updateExerciseState(workoutItems, action.items, StateExercise.COMPLETED, null)
                    }
                    WorkoutActionType.CANCELLED -> {
                        workoutBlockHelper.updateExerciseState(
                            workoutItems, action.items, StateExercise.CANCELED, cancellationReason
                        )
                    }
                    WorkoutActionType.MERGE_CIRCUIT -> {
                        workoutBlockHelper.mergeWorkoutItems(action.items, workoutItems)
                    }
                    else -> {
                        workoutItems
                    }
                }
            }
        }
        // Runs after the IO work has finished, so the stored list is the one the chosen branch
        // returned.
        viewModel.updateWorkoutItems(updatedItems)
        viewModel.refreshWorkout(false, false)
    }
}
