/*
 * Lays out the dialog body inside the Scaffold's content padding: a centred title, an 80dp icon
 * centred horizontally, then centred body text, all on a white background filling the remaining
 * space. The DialogType picks both the icon drawable and its tint, the same colour resource the
 * buttons use.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

class PaddedDialogContent(
    val title: String,
    val text: String,
    val type: DialogType
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val companion = Modifier
        // Padding comes first so the white background and fillMaxSize apply only to the area
        // between the top and bottom bars.
        val modifier = companion.padding(paddingValues).background(colorResource(R.color.white)).fillMaxSize()
        val title = this.title
        val text = this.text
        Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val fillWidth = companion.fillMaxWidth()
            val horizontalPadding = 24.dp
            val topPadding = 32.dp
            // 24dp on each side and 32dp above; the body text reuses these values.
            val titleModifier = fillWidth.padding(start = horizontalPadding, top = topPadding, end = horizontalPadding)
            val titleStyle = AppUtils.titleStyle()
            val titleAlign = TextAlign.Center
            // title is ShowDialog's text1.
            Text(text = title, modifier = titleModifier, textAlign = titleAlign, style = titleStyle)
            val iconBoxModifier = companion.fillMaxWidth().padding(top = 54.dp)
            // The Box spans the full width and is pushed 54dp below the title; TopStart is
            // overridden for the icon by its own align(center), which centres it horizontally.
            Box(modifier = iconBoxModifier, contentAlignment = Alignment.TopStart) {
                val type = this@PaddedDialogContent.type
                val icon = painterResource(type.iconRes)
                val iconColor = colorResource(type.colorRes)
                val iconModifier = companion.size(80.dp)
                val center = Alignment.Center
                // A null contentDescription leaves the icon without an accessibility label.
                Icon(painter = icon, contentDescription = null, modifier = iconModifier.align(center), tint = iconColor)
            }
            val textModifier = companion.fillMaxWidth().padding(start = horizontalPadding, top = topPadding, end = horizontalPadding)
            val textStyle = AppUtils.textStyle()
            // text is ShowDialog's text2.
            Text(text = text, modifier = textModifier, textAlign = TextAlign.Center, style = textStyle)
        }
    }
}
