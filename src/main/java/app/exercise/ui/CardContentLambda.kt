/*
 * Stores the arguments of one RecoverAccessButton.Content call as fields and repeats that call
 * each time it is invoked with a Composer, so the button can be composed again with the same
 * inputs.
 */
package app.exercise.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.account.RecoverAccessButton
import kotlin.jvm.internal.Lambda

// Restart lambda that recomposes the recover access button with its captured arguments
class CardContentLambda(
    val changed: Int,
    val changedFlags: Int,
    val backgroundColor: Long,
    val contentColor: Long,
    val modifier: Modifier,
    val title: String,
    val onClick: () -> Unit,
    val enabled: Boolean
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, count: Int) {
        // The count parameter is not used: Content receives the stored changed value with its
        // lowest bit set, plus the other captured fields.
        RecoverAccessButton.Content(
            changed or 0x1,
            changedFlags,
            backgroundColor,
            contentColor,
            composer,
            modifier,
            title,
            onClick,
            enabled
        )
    }
}
