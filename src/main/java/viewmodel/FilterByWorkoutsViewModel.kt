package viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.repository.workout.WorkoutV2Repository
import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import result.Result

/**
 * The tag filter of workouts (FilterByWorkoutsActivity): the platform's tags after an "all tags"
 * entry (id "-1"), and the filter the screen was opened with.
 */
class FilterByWorkoutsViewModel(private val workoutRepository: WorkoutV2Repository) : ViewModel() {

    var filterData = FilterConfigData()
    val anySelectionMade = ObservableBoolean(false)
    val tags = mutableStateListOf<TagItem>()
    val responseError = mutableStateOf(false)

    suspend fun loadTags(allTags: String) {
        when (val result = workoutRepository.getTagsList()) {
            is Result.Success -> {
                tags.clear()
                tags.add(TagItem("-1", allTags))
                tags.addAll(result.value)
            }
            is Result.Failure -> responseError.value = true
        }
    }
}
