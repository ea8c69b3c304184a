/*
 * Composable chip that shows the index with a leading plus, e.g. 3 as "+ 3"; it is drawn pressed,
 * cannot take focus, and a click does nothing.
 */
package app.workout.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import buttons.ChipButton

@Composable
fun SignedTextItem(
    index: Int,
    textColor: Color,
    backgroundColor: Color
) {
    val text = "+ ${index}"
    ChipButton(
        textColor = textColor,
        backgroundColor = backgroundColor,
        text = text,
        onClick = UnitResultFunction,
        isPressed = true,
        focusable = false
    )
}
