/*
 * Draws an editable text field for one value with an icon built from inputUnit. The six
 * parameters' change bits are merged into a dirty mask, and the whole body is skipped when nothing
 * changed. Otherwise defaults are applied and RecoverAccessTextField is called. Each edit goes
 * through a remembered callback that passes the text, with blank mapped to null, to validateInput
 * along with dataInputCriteria and onChangeValue.
 */
package app.workout.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.exercise.ui.RecoverAccessTextField
import validation.validateInput

// Campo de texto para mostrar un dato y que el usuario lo pueda cambiar
fun DataInput(
    modifier: Modifier,
    inputValue: String?,
    inputUnit: Int,
    visible: Boolean,
    dataInputCriteria: Pair<Int, d2.o>,
    onChangeValue: (Pair<Boolean, String>) -> Unit,
    g: Composer,
    changed: Int,
    changed1: Int,
) {
    var dirty = changed
    val composer = g.startRestartGroup(-762443255)

    val modifierDefault = changed1 and 1
    var currentModifier = modifier
    // Each parameter owns a three-bit slot in changed: modifier at bits 1–3, inputValue at 4–6,
    // and so on up to onChangeValue at 16–18. A defaulted parameter's slot gets a fixed pattern.
    // Otherwise the composer is asked, and 4 (changed) or 2 (unchanged) is shifted into the slot.
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = (if (composer.changed(modifier)) 4 else 2) or changed
    }
    if ((changed1 and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (composer.changed(inputValue)) 32 else 16
    }
    if ((changed1 and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or if (composer.changed(inputUnit)) 256 else 128
    }
    val visibleDefault = changed1 and 8
    var currentVisible = visible
    if (visibleDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (composer.changed(visible)) 2048 else 1024
    }
    if ((changed1 and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or if (composer.changed(dataInputCriteria)) 16384 else 8192
    }
    if ((changed1 and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or if (composer.changed(onChangeValue)) 131072 else 65536
    }

    // 0x5b6db keeps bit 0 plus the low and high bit of each slot, and 74898 requires the 2 pattern
    // in all six slots with bit 0 clear. The restart scope passes changed or 1, so a restart never
    // takes this skip.
    if ((dirty and 0x5b6db) == 74898 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Defaults are filled in only on the composing path: Modifier for modifier and false for
        // visible.
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        if (visibleDefault != 0) {
            currentVisible = false
        }
        val fieldModifier = w.m1_2.f(currentModifier)
        val text = inputValue ?: ""

        // El callback de cambio se recuerda mientras no cambien el criterio ni el listener
        composer.startReplaceableGroup(511388516)
        val invalid = composer.changed(dataInputCriteria) or composer.changed(onChangeValue)
        var onValueChange = composer.rememberedValue()
        // Composer.Empty means nothing is remembered yet. So the callback is built on first
        // composition and rebuilt whenever the criteria or the listener changes.
        if (invalid || onValueChange === Composer.Empty) {
            onValueChange = { value: String ->
                val newValue = if (value.isBlank()) null else value
                validateInput(dataInputCriteria, newValue, onChangeValue)
            }
            composer.updateRememberedValue(onValueChange)
        }
        composer.endReplaceableGroup()

        @Suppress("UNCHECKED_CAST")
        RecoverAccessTextField(
            fieldModifier,
            text,
            false,
            0,
            false,
            currentVisible,
            false,
            onValueChange as (String) -> Unit,
            dd.b_2.x(composer, 1331156844, { iconComposer: Composer, iconChanged: Int ->
                if ((iconChanged and 11) == 2 && iconComposer.skipping) {
                    iconComposer.skipToGroupEnd()
                } else {
                    f0.l8_2.b(
                        pa.a_2.t0(inputUnit, iconComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, null, null, iconComposer, 0, 0, 65534
                    )
                }
            }),
            null,
            d0.p0_2(dataInputCriteria.second.a, 0, 11),
            null,
            null,
            composer,
            ((dirty shl 6) and 0x70000) or 0x6000000,
            0,
            6748
        )
    }

    composer.endRestartGroup()?.updateScope { scopeComposer, _ ->
        DataInput(
            currentModifier,
            inputValue,
            inputUnit,
            currentVisible,
            dataInputCriteria,
            onChangeValue,
            scopeComposer,
            changed or 1,
            changed1
        )
    }
}
