package action

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

/** An action on the rows the member selected in the workout. */
data class WorkoutAction(
    val type: WorkoutActionType,
    val items: List<WorkoutItem>
)

enum class WorkoutActionType {
    JOIN_SUPER_SERIE,
    COMPLETED,
    CANCELLED,
    MERGE_CIRCUIT
}
