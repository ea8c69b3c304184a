/*
 * Holds one alert call's arguments and, when invoked with a composer, forwards them to t0_2.g, so
 * it fits wherever a (l0.g_2, Int) -> Unit is expected.
 */
package app.ui.dialog

import androidx.compose.ui.platform.t0_2

class AlertDialogWrapper(
    val flags: Int,
    val secondaryFlags: Int,
    val timeoutMillis: Long,
    val headerText: String,
    val text1: String,
    val text2: String,
    val buttonText: String,
    val onClickClose: () -> Unit,
    val onClickButton: () -> Unit,
    val visible: Boolean
) : (l0.g_2, Int) -> Unit {

    override fun invoke(composer: l0.g_2, changed: Int) {
        // Bit 0 of flags is always set: flags 6 arrives as 7.
        t0_2.g(
            flags or 1,
            secondaryFlags,
            timeoutMillis,
            composer,
            headerText,
            text1,
            text2,
            buttonText,
            onClickClose,
            onClickButton,
            visible
        )
    }
}
