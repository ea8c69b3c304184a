/*
 * Builds the exercise detail screen as one lazy column plus a dialog. The header row always comes
 * first; read-only mode adds just a divider, while edit mode adds details, the name, a tab bar and
 * the rows of the chosen tab. The selected tab and the not-allowed flag are remembered state, so
 * they survive recomposition, and the flag links the series cards, the footer actions and the
 * dialog.
 */
package app.workout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.t0_2
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import exercise.ExerciseUi

@Composable
fun WorkoutExerciseScreen(
    onBackClick: () -> Unit,
    isReadOnly: Boolean,
    id: Long,
    exerciseUi: ExerciseUi,
    settings: RegionalConfigurationDataSettings,
    onClickNavToHistorical: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Tab index, handed to ExecuteDescriptionTabs; 0 shows series and footers, 1 shows description
    // rows, and any other value shows neither.
    val tabPosition = remember { mutableStateOf(0) }
    // The dialog's confirm inverts this flag, so true becomes false; cards read its value, while
    // FooterActionsItem gets the holder itself.
    val isShowNotAllowed = remember { mutableStateOf(false) }
    val isSuperserie =
        exerciseUi.type == WorkoutItemType.EXERCISE_IN_SUPERSERIE
    LazyColumn(
        modifier = modifier
            .background(color = colorResource(R.color.white))
    ) {
        item { RewardsRequestedItem(onBackClick, onClickNavToHistorical, id) }

        if (isReadOnly) {
            item { ColoredDividerItem(id) }
        } else {
            item { ExerciseDetailsItem(exerciseUi) }
            item {
                ExerciseNameItem(exerciseUi)
            }
            item { ExecuteDescriptionTabs(id, tabPosition) }
            item { EmptyItem() }
            when (tabPosition.value) {
                0 -> {
                    val series = exerciseUi.series
                    items(series) { serie ->
                        SeriesItemContent(
                            serie = serie,
                            isSuperserie = isSuperserie,
                            settings = settings,
                            id = id,
                            isShowNotAllowed = isShowNotAllowed.value,
                            onSeriesClick = {},
                            onLoadClick = {}
                        )
                    }
                    item { FooterActionsItem(exerciseUi, id, isShowNotAllowed) }
                    item { ExerciseFooterItem(exerciseUi) }
                }

                1 -> {
                    // Description, note, tempo and muscles each get a row only when present:
                    // non-blank text, or a tempo other than -1.
                    if (exerciseUi.description.isNullOrBlank().not()) {
                        item { ExerciseDescriptionItem(exerciseUi) }
                    }
                    if (exerciseUi.note.isNullOrBlank().not()) {
                        item { TechnicianNoteItem(exerciseUi) }
                    }
                    if (exerciseUi.tempo != -1) {
                        item { ExerciseTempoItem(exerciseUi) }
                    }
                    // Both main and secondary muscles must be non-blank; one blank field hides the
                    // whole row.
                    if (exerciseUi.mainMuscles.isNullOrBlank().not() &&
                        exerciseUi.secondaryMuscles.isNullOrBlank().not()
                    ) {
                        item { ExerciseMusclesItem(exerciseUi) }
                    }
                }
            }
            // Trailing spacer, added in edit mode for either tab.
            item { EmptyItem() }
        }
    }
    // Placed after the list, the dialog gets the flag as isDisplayed.
    t0_2.h(
        id,
        message = stringResource(R.string.txt_must_workout_assigned),
        confirmLabel = stringResource(R.string.txt_ok),
        isDisplayed = isShowNotAllowed.value,
        onConfirm = {
            isShowNotAllowed.value = isShowNotAllowed.value.not()
        }
    )
}
