/*
 * Fetches the workouts a member can assign to themself and exposes the list and an error flag as
 * read-only StateFlows backed by private mutable ones.
 */
package workouteditor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.workout.WorkoutV2Repository
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result

/** The workouts the member may assign to themself: the center's and their own (WorkoutV2Repository). */
class SelfAssignedWorkoutViewModel(private val workoutV2Repository: WorkoutV2Repository) : ViewModel() {

    /**
     * Null until the first successful load; a later failure keeps the last list in place.
     */
    private val mutableList = MutableStateFlow<SelfAssignedListData?>(null)
    val list = mutableList.asStateFlow()
    private val mutableError = MutableStateFlow(false)
    val error = mutableError.asStateFlow()

    fun loadWorkouts() {
        viewModelScope.launch {
            // Each call starts its own coroutine; when calls overlap, the one that finishes last
            // sets the flows.
            when (val result = withContext(Dispatchers.IO) { workoutV2Repository.getSelfAssignedWorkoutList() }) {
                is Result.Success -> {
                    // The error flag is cleared on success, so a retry after a failure resets it.
                    mutableError.value = false
                    mutableList.value = result.value
                }
                is Result.Failure -> mutableError.value = true
            }
        }
    }
}
