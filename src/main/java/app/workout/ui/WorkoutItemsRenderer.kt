/*
 * Renders one lazy-list row for items[index] and chooses the layout from the item's runtime class.
 * WorkoutBlockItem becomes a titled row, WorkoutExerciseItem an exercise card with series and
 * exerciseRpe text, and WorkoutSuperSerieItem a super-serie card with nested content from
 * SuperSerieExercisesContent. An optional WorkoutSelection switches the cards into selection mode.
 * An item counts as selected when any selected entry has the same order. Callbacks passed to the
 * cards are lambdas that forward the current item to the constructor's handlers.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.editparams.EditParamExercise
import app.ui.editparams.EditParamRow
import app.ui.editparams.EditParamSuperSerie
import app.workout.action.SelectionAction
import app.workout.selection.WorkoutSelection
import app.workout.text.exerciseRpe
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * Inner composable function that displays the workout items.
 */
class WorkoutItemsRenderer(
    val items: List<WorkoutItem>,
    val selection: WorkoutSelection?,
    val tabId: Long,
    val flags: Int,
    val settings: RegionalConfigurationDataSettings,
    val onItemClick: (WorkoutItem) -> Unit,
    val onItemLongClick: (WorkoutItem) -> Unit,
    val onDelete: (WorkoutItem) -> Unit,
    val onSeriesChange: (WorkoutItem, Any) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        if (changed and 0xe == 0) {
            dirty = dirty or (if (composer.changed(item)) 4 else 2)
        }
        if (changed and 0x70 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Worked example with the caller supplying 128: if the index changed, dirty is 128, 2 and
        // 32 combined = 162, which masks to 130, not 146, so the row recomposes. If the index is
        // unchanged, dirty is 146 and the row may skip.
        if (dirty and 0x2db == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val workoutItem = items[index]
        val selection = this.selection
        when (workoutItem) {
            is WorkoutBlockItem -> {
                composer.startReplaceableGroup(676519823)
                val blockTitle = workoutItem.name ?: ""
                // A selection of any kind raises one flag, and a second flag is raised only when
                // the action is DELETE_MULTIPLE. The selected check compares order values: with
                // selected orders 2 and 5, an item of order 5 is marked. A null selection or a
                // null items list gives false through the elvis.
                EditParamRow(
                    pa.a_2.f0(Modifier, 16, 8),
                    tabId,
                    false,
                    false,
                    selection != null,
                    selection?.action == SelectionAction.DELETE_MULTIPLE,
                    selection?.items?.any { it.order == workoutItem.order } ?: false,
                    { onItemClick(workoutItem) },
                    { onItemLongClick(workoutItem) },
                    { onDelete(workoutItem) },
                    blockTitle,
                    false,
                    false,
                    composer,
                    flags shl 3 and 0x70 or 6,
                    0,
                    6156
                )
                composer.endReplaceableGroup()
            }
            is WorkoutExerciseItem -> {
                composer.startReplaceableGroup(676521261)
                // The returned text decides whether a bar separator appears in the subtitle.
                val exerciseSettingsSession = exerciseRpe(
                    workoutItem,
                    settings,
                    composer,
                    (RegionalConfigurationDataSettings.`$stable` shl 3) or 8 or (flags shr 3 and 0x70)
                )
                val exerciseName = workoutItem.title ?: ""
                // A null thumbnail falls back to a fixed default image URL, and a null title
                // becomes an empty string.
                val exerciseImage =
                    workoutItem.imageThumbnail ?: "https://images.example/tasks/no-photo.jpg"
                // One series uses the singular label and four use the plural. When the exerciseRpe
                // text is blank the separator is left out and trim leaves only the label.
                val subtitle = String.format(
                    "%s ${if (!exerciseSettingsSession.isBlank()) " | " else ""} %s",
                    pa.a_2.u0(
                        if (workoutItem.series.size <= 1) R.string.txt_series_singular_label
                        else R.string.txt_series_plural_label,
                        arrayOf<Any>(workoutItem.series.size),
                        composer
                    ),
                    exerciseSettingsSession
                ).trim()
                val state = workoutItem.state
                val modifier = pa.a_2.f0(Modifier, 16, 8)
                val resourceImage = workoutItem.idWorkoutPlatform.resourceImage
                composer.startReplaceableGroup(676523581)
                // The badge is resolved only when resourceImage is present. Otherwise null is
                // passed, and this keyed group holds the conditional call.
                val typeBadge = if (resourceImage == null) null else ad.a_2.A(resourceImage.toInt(), composer)
                composer.endReplaceableGroup()
                // The first two booleans are both selection != null, and selected uses the same
                // order match as block rows. The series lambda forwards the changed series,
                // together with this item, to onSeriesChange.
                EditParamExercise(
                    modifier,
                    tabId,
                    selection != null,
                    selection != null,
                    selection?.items?.any { it.order == workoutItem.order } ?: false,
                    false,
                    exerciseImage,
                    exerciseName,
                    subtitle,
                    { onItemClick(workoutItem) },
                    { onDelete(workoutItem) },
                    { series -> onSeriesChange(workoutItem, series) },
                    state,
                    false,
                    false,
                    false,
                    false,
                    null,
                    typeBadge,
                    composer,
                    flags shl 3 and 0x70 or 6,
                    134217728,
                    253984
                )
                composer.endReplaceableGroup()
            }
            is WorkoutSuperSerieItem -> {
                composer.startReplaceableGroup(676523869)
                val superSerieTitle = workoutItem.name ?: ""
                val numberOfSeries = workoutItem.numberOfSeries
                val restTime = workoutItem.restTime
                val hideActions = selection != null
                // With CREATE_SUPER_SERIES active, hideActions is true but elevated is false. Any
                // other action gives true for both, and no selection gives false for both.
                val elevated = selection != null && selection.action != SelectionAction.CREATE_SUPER_SERIES
                val selected = selection?.items?.any { it.order == workoutItem.order } ?: false
                val exercisesSize = workoutItem.exercises.size
                // The nested exercises come from SuperSerieExercisesContent. It receives this
                // super-serie plus the same settings, flags, selection, tab id and callbacks as
                // the top-level rows.
                EditParamSuperSerie(
                    pa.a_2.f0(Modifier, 16, 8),
                    tabId,
                    false,
                    hideActions,
                    elevated,
                    selected,
                    { onItemLongClick(workoutItem) },
                    { onItemClick(workoutItem) },
                    { onDelete(workoutItem) },
                    superSerieTitle,
                    numberOfSeries,
                    restTime,
                    exercisesSize,
                    false,
                    false,
                    false,
                    dd.b_2.x(
                        composer,
                        220713202,
                        SuperSerieExercisesContent(
                            workoutItem,
                            settings,
                            flags,
                            selection,
                            tabId,
                            onSeriesChange,
                            onDelete,
                            onItemClick
                        )
                    ),
                    composer,
                    flags shl 3 and 0x70 or 6,
                    1572864,
                    57348
                )
                composer.endReplaceableGroup()
            }
            else -> {
                // Other WorkoutItem subclasses render nothing inside an empty keyed group.
                composer.startReplaceableGroup(676528099)
                composer.endReplaceableGroup()
            }
        }
    }
}
