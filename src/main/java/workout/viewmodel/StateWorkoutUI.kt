/*
 * Holds the workout screen's state: loading and error flags, favorite, validation and session
 * status, the workout items and basic data; the defaults describe an idle, empty screen.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

data class StateWorkoutUI(
    val loading: Boolean = false,
    val favoriteIsError: Boolean = false,
    val basicDataWorkout: BasicDataWorkout = BasicDataWorkout(),
    val workoutItems: List<WorkoutItem> = emptyList(),
    val isFavorite: Boolean = false,
    val isWorkoutValidate: Boolean = false,
    val currentSessionActive: Boolean = false,
    val responseError: Boolean = false,
    val isSuccess: Boolean = false,
    val errorMessage: String? = null
)
