/*
 * Stores the arguments of one TextButtons.ColoredTextButton call and repeats that call with them
 * each time it is invoked with a Composer.
 */
package app.exercise.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import components.TextButtons
import kotlin.jvm.internal.Lambda

/**
 * Restarts the colored text button composable with its captured arguments.
 */
class TextWithIconButtonContent(
    val text: String,
    val enabled: Boolean,
    val modifier: Modifier,
    val contentColor: Long,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The lowest bit of changedFlags is forced on, so 0 becomes 1 and 6 becomes 7; p2 is not
        // used.
        TextButtons.ColoredTextButton(
            changedFlags or 1,
            defaultFlags,
            contentColor,
            p1,
            modifier,
            text,
            onClick,
            enabled
        )
    }
}
