/*
 * Draws one week of a program through renderWeek, with dates as day/month/year in the given time
 * zone. Header clicks go to onWeekSelected, which folds or unfolds the week.
 */
package programs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutProgramWeeks
import workout.program.ui.renderWeek

/** A week of the program being seen: its header folds and unfolds its days. */
@Composable
fun WorkoutWeek(
    modifier: Modifier = Modifier,
    item: WorkoutProgramWeeks,
    timeZone: TimeZoneData,
    programName: String,
    onWeekSelected: (WorkoutProgramWeeks) -> Unit,
    onItemClick: (WorkoutItemInProgram) -> Unit,
    onWorkoutClick: (WorkoutItemInProgram.WorkoutInProgram) -> Unit
) {
    // The caller's three callbacks are passed on unchanged, so week, event and in-workout clicks
    // each reach their own handler.
    renderWeek(
        modifier = modifier,
        weekInProgram = item,
        timeZoneData = timeZone,
        formatDate = "dd/MM/yyyy",
        onClickVisibility = onWeekSelected,
        onClickEvent = onItemClick,
        onClickInWorkout = onWorkoutClick
    )
}
