/*
 * Shows an indeterminate circular progress spinner in the given colour, sized and placed by the
 * caller's modifier.
 */
package app.exercise.ui

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun LoadingIndicator(color: Color, modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier, color = color)
}
