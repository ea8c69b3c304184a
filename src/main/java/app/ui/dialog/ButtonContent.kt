/*
 * Builds the dialog's top bar: a TopAppBar titled with the header text, whose action runs the
 * close callback and whose navigation colour is white.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.proyecto.gymbody.tgcustom.R
import app.exercise.ui.TopAppBar
import app.exercise.ui.RecoverAccessTopBarConfig

class ButtonContent(
    val text: String,
    val onClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val white = colorResource(R.color.white)
        TopAppBar(RecoverAccessTopBarConfig(title = text, hasActions = true, onActions = onClick, colorNav = white))
    }
}
