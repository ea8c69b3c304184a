/*
 * Holds one shared composable lambda that renders ZalneRixLabel.
 */
package app.recovery

import androidx.compose.runtime.Composable
import app.exercise.ui.ZalneRixLabel

object ExpiredScreenSingletons {
    val previewLambda: @Composable () -> Unit = { ZalneRixLabel() }
}
