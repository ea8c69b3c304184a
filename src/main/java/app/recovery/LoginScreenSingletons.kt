package app.recovery

import androidx.compose.runtime.Composable
import app.exercise.ui.ZalneRixLabel

/**
 * A single shared lambda instance, reused by every call site and recomposition.
 */
object LoginScreenSingletons {
    // Bottom bar content of RecoverDataScreen
    val previewLambda: @Composable () -> Unit = { ZalneRixLabel() }
}
