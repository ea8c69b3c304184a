/*
 * Draws a fixed-height gray rounded panel holding a vertically centered title and a one-line
 * subtitle, each truncated with an ellipsis. isHighlighted only swaps the title's style.
 */
package app.rewards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils.bodyTextStyle
import app.ui.util.AppUtils.captionGrayBoldStyle
import app.ui.util.AppUtils.resolveColor
import app.ui.util.AppUtils.subtitleTextStyle
import com.proyecto.gymbody.tgcustom.R

@Composable
fun TitleSubtitleSection(
    modifier: Modifier = Modifier,
    textTitle: String,
    textSubtitle: String,
    isHighlighted: Boolean = true,
) {
    // Height is fixed at 100dp regardless of content, so long text is cut by maxLines and ellipsis
    // rather than growing the panel.
    Column(
        modifier = modifier
            .height(100.dp)
            .background(
                color = resolveColor(R.color.gray),
                shape = RoundedCornerShape(6.dp),
            ),
        verticalArrangement = Arrangement.Center,
    ) {
        // With softWrap off, the title does not wrap at the width; a second line appears only from
        // an explicit line break, and overflow is ellipsized.
        Text(
            text = textTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.margin_general_medium)),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2,
            style = if (isHighlighted) {
                // Only the highlighted style is centered horizontally; the body style below keeps
                // its default alignment.
                captionGrayBoldStyle().copy(textAlign = TextAlign.Center)
            } else {
                bodyTextStyle()
            }
        )
        // The subtitle is held to one unwrapped line and ends in an ellipsis when too wide.
        Text(
            text = textSubtitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.margin_general_medium)),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = subtitleTextStyle()
        )
    }
}
