/*
 * Composable that shows one dropdown entry as plain text.
 */
package app.workout.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun DropdownTextItem(value: String) {
    Text(
        text = value
    )
}
