/*
 * Wraps a call to TagSelectionContent as a (Composer, Int) function, holding every argument so the
 * same call can be replayed later with whatever composer it is given.
 */
package app.workout.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

private class TagSelectionContentAction(
    private val onBackClick: () -> Unit,
    private val width: Int,
    private val height: Int,
    private val content: String,
    private val hasSearchBar: Boolean,
    private val backgroundColor: Color,
    private val customColor: Color,
    private val onTextChange: (text: String) -> Unit,
    private val onFirstIconClick: () -> Unit,
    private val onSecondIconClick: () -> Unit,
    private val onThirdIconClick: () -> Unit,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultMask: Int
) : (Composer, Int) -> Unit {
    /**
     * The flags argument is ignored; the stored changedFlags is passed with its lowest bit set,
     * while changedFlags1 and defaultMask pass through unchanged.
     */
    override fun invoke(composer: Composer, flags: Int) {
        TagSelectionContent(
            onBackClick,
            width,
            height,
            content,
            hasSearchBar,
            backgroundColor,
            customColor,
            onTextChange,
            onFirstIconClick,
            onSecondIconClick,
            onThirdIconClick,
            composer,
            changedFlags or 1,
            changedFlags1,
            defaultMask
        )
    }
}
