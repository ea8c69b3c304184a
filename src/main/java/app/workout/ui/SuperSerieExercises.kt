/*
 * Lists every exercise of a super-serie item as an ExerciseCard followed by a divider. For each
 * exercise it picks an image, a title and a summary from exerciseSummary, then builds two click
 * handlers. Both record the exercise in the shared selectedExercise reference; the card click also
 * sends the exercise's detail to onSelect, while the info click launches a coroutine on the given
 * scope that calls j on the list state.
 */
package app.workout.ui

import androidx.compose.runtime.Composer
import app.exercise.ui.ItemDivider
import app.ui.editparams.ExerciseCard
import app.workout.detail.ExerciseDetail
import app.workout.detail.exerciseDetailOf
import app.workout.summary.exerciseSummary
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import f0.p3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class SuperSerieExercises(
    private val item: WorkoutItem,
    private val settings: RegionalConfigurationDataSettings,
    private val flags: Int,
    private val color: Long,
    private val selectedExercise: Ref.ObjectRef<WorkoutExerciseItem?>,
    private val onSelect: (ExerciseDetail) -> Unit,
    private val scope: CoroutineScope,
    private val listState: p3_2,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p1: Int) {
        val composerLambda = composer
        val changedLambda = p1
        // Unlike the item lambdas, this content tests mask 0xB against 2: p1 = 2 skips when the
        // composer is skipping, while p1 = 3 always composes.
        if ((changedLambda and 0xB) == 2 && composerLambda.skipping) {
            composerLambda.skipToGroupEnd()
            return
        }
        // The item must be a WorkoutSuperSerieItem, or this cast throws ClassCastException.
        val superSerieItem = item as WorkoutSuperSerieItem
        for (exercise in superSerieItem.exercises) {
            // Exercises without a thumbnail show the nofoto drawable; a missing title becomes an
            // empty string.
            val image = exercise.imageThumbnail ?: R.drawable.nofoto
            val stateExercise = exercise.state
            val title = exercise.title ?: ""
            val flags1 = 0x70
            // Stability bits of both arguments plus the forwarded settings bits
            val mask1 = (WorkoutExerciseItem.`$stable` or (RegionalConfigurationDataSettings.`$stable` shl 3)) or ((flags shr 18) and flags1)
            val description = exerciseSummary(exercise, settings, composerLambda, mask1)
            val onCardClick: () -> Unit = {
                selectedExercise.element = exercise
                if (exercise != null) {
                    onSelect(exerciseDetailOf(exercise))
                }
            }
            val onInfoClick: () -> Unit = {
                selectedExercise.element = exercise
                scope.launch {
                    listState.j()
                }
            }
            val cardMask0 = 0x36C00200
            // Only bits 4 to 6 of flags reach the card, merged with the fixed 0x36C00200.
            val cardMask1 = flags and flags1
            val colorValue = color
            ExerciseCard(
                onAddClick = null,
                color = colorValue,
                imageResource = image,
                title = title,
                summary = description,
                isHidden = false,
                addEnabled = false,
                isAddButtonEnabled = false,
                hasExerciseConfiguration = false,
                isAddRequestActive = false,
                exerciseState = stateExercise,
                shouldShowDividerBelowCard = false,
                optionsContent = null,
                onClickList = onCardClick,
                onInfoClick = onInfoClick,
                composer = composerLambda,
                flags = cardMask0 or cardMask1,
                helperFlag = 0,
                mask = 6241
            )
            // A divider follows every card, the last one included.
            ItemDivider(null, 0, 0.0f, composerLambda, 0, 7)
        }
    }
}
