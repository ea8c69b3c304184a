/*
 * Draws a full-width gray card with a title row, a divider and caller-supplied content beneath
 * them. A tap on the card calls onClickCard and a long press calls onClickActionSection, both only
 * while enabled is true. The end of the title row holds one optional control. If painter is given,
 * it shows that icon, and a click calls onClickActionSection when enabled. If painter is null and
 * showIcon is set, it shows a selected or unselected state image instead, and a tap on that image
 * calls onClickCard. Painter wins over showIcon, and with neither the row's end stays empty.
 */
package app.restTime

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.ui.components.CustomDivider as SectionDivider
import app.ui.util.AppIcons.selectedStateIcon
import app.ui.util.AppIcons.unselectedStateIcon
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ParameterCard(
    modifier: Modifier = Modifier,
    color: Color,
    titleSection: String,
    painter: Painter? = null,
    enabled: Boolean = false,
    showIcon: Boolean = false,
    iconSelected: Boolean = false,
    onClickCard: () -> Unit,
    onClickActionSection: () -> Unit,
    content: @Composable () -> Unit
) {
    // When enabled is false, combinedClickable ignores both taps and long presses on the whole
    // card, while the inner controls keep their own click rules.
    Card(
        modifier = modifier
            .background(AppUtils.resolveColor(R.color.gray))
            .shadow(3.dp, RoundedCornerShape(3.dp), clip = true)
            .fillMaxWidth()
            .combinedClickable(enabled = enabled, onLongClick = onClickActionSection, onClick = onClickCard),
        shape = RoundedCornerShape(3.dp),
        elevation = 3.dp
    ) {
        Column(
            modifier = Modifier
                .background(AppUtils.resolveColor(R.color.gray), RectangleShape)
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier
                    .background(AppUtils.resolveColor(R.color.gray), RectangleShape)
                    .padding(bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = titleSection,
                    style = AppUtils.captionGrayStyle()
                )
                // The weighted spacer takes all leftover width, pushing the action control to the
                // far end of the title row.
                Spacer(modifier = Modifier.weight(1f))
                Box {
                    // This click fires only when a painter exists and enabled is true. In the
                    // showIcon case it stays off, so the state images handle their own taps.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(10))
                            .clickable(enabled = painter != null && enabled) { onClickActionSection() },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (painter != null) {
                            // The icon is tinted with color when enabled and with the muted
                            // edit-parameters gray otherwise, so a disabled card shows a dimmed
                            // action.
                            Icon(
                                painter = painter,
                                contentDescription = "",
                                modifier = Modifier.padding(end = 8.dp),
                                tint = if (enabled) color else AppUtils.resolveColor(R.color.gray_edit_parameters_active)
                            )
                        } else if (showIcon) {
                            // The check mark only reflects iconSelected; tapping it calls
                            // onClickCard and never flips the state here, so the caller must
                            // update iconSelected.
                            if (iconSelected) {
                                // The aspectRatio(1f) with a CircleShape background places the
                                // selected icon, tinted with color, on a square white disc.
                                Image(
                                    imageVector = selectedStateIcon(),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .aspectRatio(1f)
                                        .background(AppUtils.resolveColor(R.color.white), CircleShape)
                                        .clickable { onClickCard() },
                                    colorFilter = ColorFilter.tint(color)
                                )
                            } else {
                                // The unselected icon has no background and a fixed gray tint, so
                                // color shows only once the item is selected.
                                Image(
                                    imageVector = unselectedStateIcon(),
                                    contentDescription = null,
                                    modifier = Modifier.clickable { onClickCard() },
                                    colorFilter = ColorFilter.tint(AppUtils.resolveColor(R.color.gray_tint_icon))
                                )
                            }
                        }
                    }
                }
            }
            SectionDivider(
                modifier = Modifier.padding(bottom = 4.dp)
            )
            // Content is drawn inside the padded column, below the divider.
            content()
        }
    }
}
