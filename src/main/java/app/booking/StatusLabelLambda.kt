/*
 * Wraps an InfoRow call in a composable lambda so that the row can be passed around as content.
 */
package app.booking

import androidx.compose.runtime.Composable

fun StatusLabelLambda(
    label: String,
    titleRes: Int
): @Composable () -> Unit = {
    InfoRow(
        label = label,
        titleRes = titleRes
    )
}
