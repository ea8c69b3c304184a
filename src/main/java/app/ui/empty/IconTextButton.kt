/*
 * Draws a tappable menu-style entry: a 64 dp row holding a tinted icon and a gray label, with a
 * divider underneath. The whole Column handles the click, so a tap on the divider counts as a tap
 * on the entry. The icon's padding and the divider's start inset are sized to match. This keeps
 * the divider starting under the label instead of under the icon.
 */
package app.ui.empty

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils.bodyGrayStyle
import app.ui.util.RecoverAccessDivider
import com.proyecto.gymbody.tgcustom.R

/**
 * The default tint calls colorResource, which works because default arguments of a composable are
 * evaluated during composition.
 */
@Composable
fun IconTextButton(
    modifier: Modifier = Modifier,
    icon: Painter,
    text: String,
    color: Color = colorResource(id = R.color.gray_icon_center),
    onClick: () -> Unit,
) {

    // The clip comes before clickable, so the press ripple is bounded by the 4 dp rounded corners.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable { onClick() },
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Icon(
                        modifier = Modifier
                            .padding(0.dp, 16.dp, 32.dp, 16.dp)
                            .size(32.dp),
                        tint = color,
                        painter = icon,
                        contentDescription = "",
                    )

                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp, 0.dp, 32.dp, 0.dp)
                            .alignByBaseline(),
                        text = text,
                        style = bodyGrayStyle()
                    )

                }
            )

            RecoverAccessDivider(
                Modifier.padding(64.dp, 0.dp, 0.dp, 0.dp)
            )
        }
    )
}
