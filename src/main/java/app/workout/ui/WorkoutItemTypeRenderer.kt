/*
 * Renders one lazy-list row for items[index] and chooses its layout from the ordinal of the item's
 * type. The choices are a titled row, an exercise card with a series count and exerciseRpe text,
 * or a super-serie card whose nested exercises come from SuperSerieExercisesPickerContent. The
 * constructor captures the list, the tab id, a shared selectedTab state, the caller's flags,
 * regional settings and the action, coroutine, focus and click handles. Each branch wires these
 * into callbacks for its card. Callbacks that depend only on selectedTab are remembered across
 * recompositions, while the exercise callbacks are built anew on each pass.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.editparams.EditParamExercise
import app.ui.editparams.EditParamRow
import app.ui.editparams.EditParamSuperSerie
import app.workout.text.exerciseRpe
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * Inner composable function that displays the correct workout item type.
 */
class WorkoutItemTypeRenderer(
    val items: ArrayList<WorkoutItem>,
    val tabId: Long,
    val selectedTab: MutableState<Int>,
    val flags: Int,
    val settings: RegionalConfigurationDataSettings,
    val onAction: yv.y_2,
    val coroutineScope: kotlinx.coroutines.f0_2,
    val focusManager: f0.p3_2,
    val onItemClick: (WorkoutItem) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // dirty starts from the caller's changed bits. When the caller left the item bits or the
        // index bits at zero, the composer is asked directly: 4 or 2 marks the item as changed or
        // unchanged, and 32 or 16 does the same for the index.
        var dirty = changed
        if (changed and 0xe == 0) {
            dirty = dirty or (if (composer.changed(item)) 4 else 2)
        }
        if (changed and 0x70 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Worked example: with changed 0 and both arguments unchanged, dirty is 2 or 16 = 18.
        // Masked with 0x2db it stays 18, not 146, so the body runs. Skipping also needs the bit
        // worth 128 from the caller.
        if (dirty and 0x2db == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // index must lie within items, because the element is read with no bounds check.
        val workoutItem = items[index]
        val selectedTab = this.selectedTab
        // Branches follow the declaration order of WorkoutItemType
        when (workoutItem.type.ordinal) {
            0 -> {
                // Each branch opens a group with its own key. When the item at an index changes
                // type, the previous branch's content is replaced instead of reused.
                composer.startReplaceableGroup(-204356659)
                val modifier = pa.a_2.f0(Modifier, 16, 8)
                // A null name shows as an empty title.
                val title = workoutItem.name ?: ""
                val tabId = this.tabId
                // remember(selectedTab) { click callback }
                composer.startReplaceableGroup(1157296644)
                // The callback is rebuilt only when selectedTab is a different state object or
                // nothing was stored yet (Composer.Empty). Otherwise the stored
                // CreateItemClickAction is passed to EditParamRow again.
                val invalid = composer.changed(selectedTab)
                var onClick: Any? = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = CreateItemClickAction(selectedTab)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                EditParamRow(
                    modifier,
                    tabId,
                    false,
                    false,
                    false,
                    false,
                    false,
                    onClick as () -> Unit,
                    null,
                    null,
                    title,
                    false,
                    false,
                    composer,
                    flags and 0x70 or 0xd86,
                    0,
                    7024
                )
                composer.endReplaceableGroup()
            }
            1 -> {
                composer.startReplaceableGroup(-204355768)
                // The returned text decides whether a bar separator appears in the subtitle below.
                val contentDescription = exerciseRpe(
                    workoutItem,
                    settings,
                    composer,
                    (RegionalConfigurationDataSettings.`$stable` shl 3) or 8 or (flags shr 18 and 0x70)
                )
                val modifier = pa.a_2.f0(Modifier, 16, 8)
                // An item with ordinal 1 must be a WorkoutExerciseItem, or this cast throws
                // ClassCastException.
                val exerciseItem = workoutItem as WorkoutExerciseItem
                // A null thumbnail falls back to a fixed default image URL, and a null title falls
                // back to an empty string.
                val imageUrl = exerciseItem.imageThumbnail ?: "https://images.example/tasks/no-photo.jpg"
                val state = exerciseItem.state
                val title = exerciseItem.title ?: ""
                // The series count picks the label: 0 or 1 series use the singular string and more
                // use the plural, both formatted with the count. When the exerciseRpe text is
                // blank the separator is left out and trim removes the trailing spaces, so 3
                // series with blank text give only the plural label. Non-blank text gives the
                // label, a bar, then the text.
                val subtitle = String.format(
                    "%s ${if (!contentDescription.isBlank()) " | " else ""} %s",
                    pa.a_2.u0(
                        if (exerciseItem.series.size <= 1) R.string.txt_series_singular_label
                        else R.string.txt_series_plural_label,
                        arrayOf<Any>(exerciseItem.series.size),
                        composer
                    ),
                    contentDescription
                ).trim()
                val resourceImage = exerciseItem.idWorkoutPlatform.resourceImage
                composer.startReplaceableGroup(-204353004)
                // The badge is resolved only when idWorkoutPlatform has a resourceImage, converted
                // with toInt. Otherwise null is passed. The surrounding group gives this
                // conditional call its own slot.
                val typeBadge = if (resourceImage == null) null else ad.a_2.A(resourceImage.toInt(), composer)
                composer.endReplaceableGroup()
                val tabId = this.tabId
                // This click callback and the series callback below are built on each pass. They
                // carry onAction, the item, the coroutine scope and the focus manager, and the
                // series callback also carries onItemClick.
                val onClick = SelectExerciseAction(onAction, workoutItem, coroutineScope, focusManager)
                EditParamExercise(
                    modifier,
                    tabId,
                    false,
                    false,
                    false,
                    false,
                    imageUrl,
                    title,
                    subtitle,
                    onClick,
                    null,
                    ExerciseSeriesAction(onAction, workoutItem, onItemClick),
                    state,
                    false,
                    false,
                    false,
                    false,
                    null,
                    typeBadge,
                    composer,
                    flags and 0x70 or 6,
                    134217728,
                    255036
                )
                composer.endReplaceableGroup()
            }
            2 -> {
                composer.startReplaceableGroup(-204352823)
                val modifier = pa.a_2.f0(Modifier, 16, 8)
                val tabId = this.tabId
                // remember(selectedTab) { menu callback }
                composer.startReplaceableGroup(1157296644)
                // The same remember rule as in the ordinal 0 branch applies here, this time
                // wrapping selectedTab in ToggleStateAction.
                val invalid = composer.changed(selectedTab)
                var onMenuOptionClick: Any? = composer.rememberedValue()
                if (invalid || onMenuOptionClick === Composer.Empty) {
                    onMenuOptionClick = ToggleStateAction(selectedTab)
                    composer.updateRememberedValue(onMenuOptionClick)
                }
                composer.endReplaceableGroup()
                val title = workoutItem.name ?: ""
                // An item with ordinal 2 must be a WorkoutSuperSerieItem, or this cast throws. Its
                // numberOfSeries, restTime and exercise count are passed to the card.
                val superSerieItem = workoutItem as WorkoutSuperSerieItem
                val numberOfSeries = superSerieItem.numberOfSeries
                val restTime = superSerieItem.restTime
                val exercisesSize = superSerieItem.exercises.size
                // The nested content is SuperSerieExercisesPickerContent. It gets the super-serie
                // item together with the settings, flags, tab id, onAction, onItemClick, coroutine
                // scope and focus manager this renderer holds.
                EditParamSuperSerie(
                    modifier,
                    tabId,
                    false,
                    false,
                    false,
                    false,
                    null,
                    onMenuOptionClick as () -> Unit,
                    null,
                    title,
                    numberOfSeries,
                    restTime,
                    exercisesSize,
                    false,
                    false,
                    false,
                    dd.b_2.x(
                        composer,
                        -1350547910,
                        SuperSerieExercisesPickerContent(
                            workoutItem,
                            settings,
                            flags,
                            tabId,
                            onAction,
                            onItemClick,
                            coroutineScope,
                            focusManager
                        )
                    ),
                    composer,
                    flags and 0x70 or 0x186,
                    1572864,
                    57720
                )
                composer.endReplaceableGroup()
            }
            else -> {
                // Any other ordinal opens and closes an empty group, so the row draws nothing but
                // still has a keyed group.
                composer.startReplaceableGroup(-204349483)
                composer.endReplaceableGroup()
            }
        }
    }
}
