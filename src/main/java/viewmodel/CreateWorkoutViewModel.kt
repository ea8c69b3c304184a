package viewmodel

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.workout.WorkoutV2Repository
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.launch
import result.Result
import utils.getParcelableExtraCompat

/**
 * The workout the member creates (CreateWorkoutActivity): its name (at first the localized "my
 * session"), image, rows and the tag filter of its exercise pick, saved to the member's own
 * workouts.
 */
class CreateWorkoutViewModel(
    defaultName: String,
    private val workoutRepository: WorkoutV2Repository
) : ViewModel() {

    val name = mutableStateOf(defaultName)
    val photo = mutableStateOf<Uri?>(null)
    val workoutItems = mutableStateListOf<WorkoutItem>()
    var filterData by mutableStateOf(FilterConfigData())
    val isLoading = mutableStateOf(false)
    val responseError = mutableStateOf(false)
    /** The id the platform gave the saved workout. */
    val savedWorkoutId = mutableStateOf<String?>(null)

    /** A picked exercise goes at the end of the workout. */
    fun onExerciseSelected(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val exercise = result.data?.getSerializableExtra("EXERCISE_SELECTED_KEY") as? WorkoutExerciseItem ?: return
        workoutItems.add(exercise.copy(order = workoutItems.size))
    }

    /** The edited super-serie takes the place of the one at its order. */
    fun onSuperSerieEdited(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val superSerie = result.data?.getSerializableExtra("SUPER_SERIE_ORDERED") as? WorkoutSuperSerieItem ?: return
        val index = workoutItems.indexOfFirst { it.order == superSerie.order }
        if (index >= 0) workoutItems[index] = superSerie
    }

    fun onFilterResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        result.data?.getParcelableExtraCompat("FILTER_CONFIG", FilterConfigData::class.java)?.let { filterData = it }
    }

    /** Saves the workout; the platform refuses one without a name. */
    fun save() = viewModelScope.launch {
        isLoading.value = true
        responseError.value = false
        val result = workoutRepository.finishBookingWorkout(
            id = "",
            workoutName = name.value.trim(),
            description = "",
            time = null,
            idObjective = "",
            idFitnessLocation = null,
            workoutList = workoutItems.toList()
        )
        isLoading.value = false
        when (result) {
            is Result.Success -> savedWorkoutId.value = result.value
            is Result.Failure -> responseError.value = true
        }
    }
}
