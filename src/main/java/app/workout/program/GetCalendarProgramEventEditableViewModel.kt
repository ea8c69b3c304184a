/*
 * Loads the details of one event in a workout program and publishes the outcome as an observable
 * state flow. A caller passes the program id, the event id and an event type to
 * getCalendarProgramEventEditable. The repository is queried on the IO dispatcher within
 * viewModelScope. The result then replaces the whole state with either the converted item or an
 * error flag.
 */
package app.workout.program

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.customapp.CustomAppRepository
import result.Result
import app.repository.workout.WorkoutProgramsRepository
import com.zalnerix.common.entities.api.workout.programs.ProgramItemDetailsDto
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetCalendarProgramEventEditableViewModel(
    private val workoutProgramsRepository: WorkoutProgramsRepository,
    private val customAppRepository: CustomAppRepository,
) : ViewModel() {

    /**
     * Only this class writes the state, and each finished load swaps in a new value, so whichever
     * call completes last decides the state.
     */
    private val mutableState = MutableStateFlow(GetCalendarProgramEventEditableState())
    val state = mutableState.asStateFlow()

    fun getCalendarProgramEventEditable(
        programId: String,
        eventId: String,
        eventType: Int,
    ) {
        viewModelScope.launch {
            // Load the item details off the main thread
            val result = withContext(Dispatchers.IO) {
                workoutProgramsRepository.getProgramItemDetails(
                    eventType = eventType,
                    programId = programId,
                    eventId = eventId,
                )
            }
            // Any result other than Success sets data to null and error to true. A Success value
            // is cast to ProgramItemDetailsDto before conversion.
            when(result){
                is Result.Success<*> ->
                    mutableState.value = GetCalendarProgramEventEditableState(
                        loading = false,
                        data = (result.value as ProgramItemDetailsDto).toWorkoutItemInProgram(),
                        error = false,
                    )
                else -> mutableState.value = GetCalendarProgramEventEditableState(
                    loading = false,
                    data = null,
                    error = true,
                )
            }
        }
    }


    data class GetCalendarProgramEventEditableState(
        val loading: Boolean = false,
        val data: WorkoutItemInProgram? = null,
        val error: Boolean = false
    )
}
