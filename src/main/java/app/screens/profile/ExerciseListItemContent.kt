/*
 * Builds a composable lambda for a LazyItemScope that renders CalendarScreen, so the calendar can
 * sit as one item of a lazy list. All six callbacks are handed through unchanged. The lambda keeps
 * no state of its own and uses the callbacks captured when it was built.
 */
package app.screens.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import calendar2.CalendarScreen
import com.zalnerix.common.entities.api.training.BookedActivity
import com.zalnerix.common.entities.api.training.Exercise
import training.TrainingItem

fun ExerciseListItemContent(
    onSearch: (String) -> Unit,
    onAthleteSelected: (TrainingItem) -> Unit,
    onExerciseClick: (Exercise) -> Unit,
    onBookedActivityClick: (BookedActivity) -> Unit,
    onDateChange: (TrainingItem) -> Unit,
    onIdSelected: (Long) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    CalendarScreen(
        onSearch = onSearch,
        onAthleteSelected = onAthleteSelected,
        onExerciseClick = onExerciseClick,
        onBookedActivityClick = onBookedActivityClick,
        onDateChange = onDateChange,
        onIdSelected = onIdSelected
    )
}
