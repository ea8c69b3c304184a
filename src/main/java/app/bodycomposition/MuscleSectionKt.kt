/*
 * Draws one horizontal legend of three entries, each a filled circle followed by a caption-styled
 * label, with colours and text read from app resources. The entries appear left to right in the
 * order written, vertically centred in a Row that fills the width allowed by the caller's
 * modifier.
 */
package app.bodycomposition

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

/** Legend row: a coloured dot and a label for the muscle, fat and other segments. */
@Composable
fun MuscleSection(modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Despite its name, this 16 dp value sets both each dot's diameter and the width of the
        // gaps between entries, so changing it resizes both.
        val horizontalPadding = 16.dp
        val paddedModifier = Modifier.size(horizontalPadding)
        // The muscle dot takes the progress bar's start colour resource rather than a colour of
        // its own.
        val background = colorResource(R.color.background_color_progressbar_muscle_start)
        val indicatorShape = CircleShape
        Box(paddedModifier.background(background, indicatorShape))
        val muscleLabel = stringResource(R.string.txt_muscle)
        val labelStyle = AppUtils.captionStyle()
        val labelPadding = 4.dp
        // The 4 dp start padding keeps each label off its dot, and the other two labels reuse it.
        Text(muscleLabel, Modifier.padding(start = labelPadding), style = labelStyle)
        Spacer(Modifier.width(horizontalPadding))
        Box(
            Modifier.size(horizontalPadding)
                .background(colorResource(R.color.background_color_progressbar_grease), indicatorShape)
        )
        val greaseLabel = stringResource(R.string.txt_grease)
        val greaseStyle = AppUtils.captionStyle()
        Text(greaseLabel, Modifier.padding(start = labelPadding), style = greaseStyle)
        // There is no spacer after the last label, so the row ends at its text.
        Spacer(Modifier.width(horizontalPadding))
        Box(
            Modifier.size(horizontalPadding)
                .background(colorResource(R.color.background_color_progressbar_other), indicatorShape)
        )
        val otherLabel = stringResource(R.string.txt_others)
        val otherStyle = AppUtils.captionStyle()
        Text(otherLabel, Modifier.padding(start = labelPadding), style = otherStyle)
    }
}
