/*
 * Builds the dialog's bottom button column on a white background: a primary button filled with the
 * DialogType colour, then a secondary and a tertiary button drawn in that same colour when their
 * text and callback are both supplied. Fixed spacers separate the buttons and close the column.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R

class DialogColumnContent(
    val type: DialogType,
    val buttonText: String,
    val onClickButton: () -> Unit,
    val secondaryButtonText: String?,
    val onClickSecondaryButton: (() -> Unit)?,
    val tertiaryButtonText: String?,
    val onClickTertiaryButton: (() -> Unit)?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val companion = Modifier
        val modifier = companion.background(colorResource(R.color.white), RectangleShape)
        val buttonText = this.buttonText
        val onClickButton = this.onClickButton
        Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // 24dp sits both above and below the primary button.
            val largeSpace = 24.dp
            Spacer(companion.height(largeSpace))
            val type = this@DialogColumnContent.type
            // The accent colour fills the primary button, whose content is white; the primary
            // button is shown every time, whatever the optional arguments.
            val accentColor = colorResource(type.colorRes)
            val white = colorResource(R.color.white)
            val smallSpace = 16.dp
            // Every button gets the same 16dp horizontal inset.
            val buttonModifier = companion.padding(horizontal = smallSpace)
            ButtonWithText(
                modifier = buttonModifier, text = buttonText, onClick = onClickButton,
                backgroundColor = accentColor, contentColor = white, enabled = true
            )
            Spacer(companion.height(largeSpace))
            // The button and its 16dp spacer appear only when both text and callback are
            // non-null.
            val secondaryText = secondaryButtonText
            val colorRes = type.colorRes
            if (secondaryText != null) {
                val onClick = onClickSecondaryButton
                if (onClick != null) {
                    SecondaryButtonWithText(
                        modifier = companion.padding(horizontal = smallSpace), text = secondaryText,
                        onClick = onClick, color = colorResource(colorRes), enabled = true
                    )
                    Spacer(companion.height(smallSpace))
                }
            }
            val tertiaryText = tertiaryButtonText
            // Same rule as the secondary button, but its trailing spacer is 24dp instead of 16dp.
            if (tertiaryText != null) {
                val onClick = onClickTertiaryButton
                if (onClick != null) {
                    val color = colorResource(colorRes)
                    val tertiaryModifier = companion.padding(horizontal = smallSpace)
                    TertiaryButtonWithText(
                        modifier = tertiaryModifier, text = tertiaryText, onClick = onClick,
                        color = color, enabled = true
                    )
                    Spacer(companion.height(largeSpace))
                }
            }
            // Worked totals of vertical space: only the primary button gives 24 + 24 + 34 = 82dp
            // of spacers, all three buttons give 24 + 24 + 16 + 24 + 34 = 122dp.
            Spacer(companion.height(34.dp))
        }
    }
}
