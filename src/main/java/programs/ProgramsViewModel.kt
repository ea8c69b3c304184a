/*
 * Holds the assigned program's UI state as a StateFlow. loadProgram fetches the program on the IO
 * dispatcher and replaces the whole state with either the data or an error flag. toggleWeek then
 * rewrites the loaded program in place.
 */
package programs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.workout.WorkoutProgramsRepository
import app.workout.program.AssignedWorkoutProgramUiState
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutProgramWeeks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result

/** The program the member is seeing: loaded from the platform, its weeks folded or unfolded. */
class ProgramsViewModel(private val workoutProgramsRepository: WorkoutProgramsRepository) : ViewModel() {

    private val mutableState = MutableStateFlow(AssignedWorkoutProgramUiState())
    val state = mutableState.asStateFlow()

    fun loadProgram(programId: String) {
        // Marks the load as in progress and clears any earlier error before the request starts.
        mutableState.value = mutableState.value.copy(loading = true, showError = false)
        viewModelScope.launch {
            // Either outcome builds a fresh state object rather than copying the old one. A reload
            // therefore drops the earlier fold choices of the weeks.
            when (val result = withContext(Dispatchers.IO) { workoutProgramsRepository.getProgram(programId) }) {
                is Result.Success -> mutableState.value = AssignedWorkoutProgramUiState(currentData = result.value)
                is Result.Failure -> mutableState.value = AssignedWorkoutProgramUiState(showError = true)
            }
        }
    }

    /** Folds the week when it shows its days, else unfolds it. */
    fun toggleWeek(week: WorkoutProgramWeeks) {
        // Before a program has loaded there are no weeks, so nothing changes.
        val program = mutableState.value.currentData ?: return
        mutableState.value = mutableState.value.copy(
            currentData = program.copy(items = program.items.map {
                // Every item whose week number matches is flipped. For example, week 2 with
                // isVisibleProgram true becomes false, and the other weeks stay as they are.
                if (it.week == week.week) it.copy(isVisibleProgram = !it.isVisibleProgram) else it
            })
        )
    }
}
