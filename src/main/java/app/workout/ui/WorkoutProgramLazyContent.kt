/*
 * Fills a parent lazy list with a workout program's rows when invoked with its LazyListScope. The
 * title row is always added; the top section, one row per week and a trailing spacer follow only
 * when the program is non-null. Callbacks and display values from the constructor are forwarded as
 * they are to those rows.
 */
package app.workout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutProgram
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutProgramWeeks
import programs.WorkoutWeek

/** Renderiza el programa dentro del LazyColumn padre. */
internal class WorkoutProgramLazyContent(
    private val program: WorkoutProgram?,
    private val onBack: () -> Unit,
    private val isOffline: Boolean,
    private val isReadOnly: Boolean,
    private val onToggleChange: (Boolean) -> Unit,
    private val programId: Long,
    private val timeZone: TimeZoneData,
    private val programName: String,
    private val onWeekSelected: (WorkoutProgramWeeks) -> Unit,
    private val onItemSelected: (WorkoutItemInProgram) -> Unit,
    private val onWorkoutSelected: (WorkoutItemInProgram.WorkoutInProgram) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Calling this only registers items on the scope; each row's composable runs when the list
     * lays it out.
     */
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item {
                ProgramTitleItem(onBack)
            }

            // A null program leaves just the title row, with no spacer.
            program?.let { loadedProgram ->
                item {
                    // onToggleChange is passed on as onCreateProgram.
                    WorkoutProgramListTop(
                        program = loadedProgram,
                        isOffline = isOffline,
                        isReadOnly = isReadOnly,
                        onCreateProgram = onToggleChange,
                        programId = programId
                    )
                }

                // One row per element of items, each padded 16dp horizontally and 8dp vertically;
                // an empty list adds no week rows but keeps the spacer.
                items(loadedProgram.items) { week ->
                    val mod = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                    WorkoutWeek(
                        modifier = mod,
                        item = week,
                        timeZone = timeZone,
                        programName = programName,
                        onWeekSelected = onWeekSelected,
                        onItemClick = onItemSelected,
                        onWorkoutClick = onWorkoutSelected
                    )
                }

                item { EmptyItem() }
            }
        }
    }
}
