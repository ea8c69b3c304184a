/*
 * Renders one editable parameter entry as a card with a colored side band, the name in up to two
 * lines, and a 20dp circular icon slot at the end whose content depends on the flags. Taps and
 * long taps on the card go to the caller's callbacks. The trailing menu icon forwards its own taps
 * through a ForwardAction wrapper. When the row is selected but not highlighted, an overlay is
 * stacked over it.
 */
package app.ui.editparams

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.t0_2
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.common.ParameterCard
import app.ui.util.AppIcons as MenuIcons
import app.ui.util.AppIcons as ParamIcons
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

@Composable
fun EditParamRow(
    modifier: Modifier = Modifier,
    color: Color,
    isClickable: Boolean = true,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    isHighlighted: Boolean = false,
    isActive: Boolean = false,
    onClickMenuActions: () -> Unit,
    onMenuAction: (() -> Unit)? = null,
    onParamClick: () -> Unit = {},
    name: String,
    showDivider: Boolean = false,
    isFirst: Boolean = false
) {
    // The elevation animates between 3dp and 16dp whenever showDivider changes, so the card lifts
    // or settles smoothly instead of jumping.
    val elevation = animateDpAsState(if (showDivider) 16.dp else 3.dp)
    // The card gets enabled as the inverse of isFirst and clickable from isEnabled, so the first
    // row and disabled rows are passed differently. What each flag does is decided inside
    // ParameterCard.
    ParameterCard(
        modifier = modifier,
        enabled = !isFirst,
        onLongClick = {
            if (!isSelected) {
                // A long tap opens the menu only while the row is not selected. On a selected row
                // it does nothing.
                onClickMenuActions.invoke()
            }
        },
        onClick = {
            if (isHighlighted && isSelected) {
                // Only a row that is both highlighted and selected reports onParamClick. Every
                // other combination goes to onMenuAction, which does nothing when left null. For
                // example, isSelected true with isHighlighted false calls onMenuAction.
                onParamClick()
            } else {
                onMenuAction?.invoke()
            }
        },
        clickable = isEnabled,
        cornerRadius = 5.dp,
        elevation = elevation
    ) {
        // heightIn limits this content to between 1dp and 46dp tall, whatever the text inside
        // would need.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 1.dp, max = 46.dp)
                .background(colorResource(R.color.gray))
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .width(6.dp)
                        .fillMaxHeight()
                        .background(colorResource(R.color.block_band))
                )

                // weight(1f) gives the name all the width left after the 6dp band and the icon
                // slot, which keeps the icon at the end. Text longer than two lines is cut with an
                // ellipsis.
                Text(
                    text = name,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp)
                        .weight(1f, fill = true),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppUtils.captionGrayStyle,
                )

                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(20.dp)
                        .clip(CircleShape)
                ) {
                    // The flags are checked in a fixed order. isFirst wins over every other flag,
                    // then selected-and-highlighted, then the menu icon as the fallback.
                    if (isFirst) {
                        Icon(
                            imageVector = AppUtils.firstItemIcon(),
                            contentDescription = null,
                            tint = color
                        )
                    } else if (isSelected && isHighlighted) {
                        // isActive only matters in this selected-and-highlighted branch. It
                        // chooses between the color-tinted icon on a white circle and the
                        // gray-tinted alternative.
                        if (isActive) {
                            Image(
                                imageVector = ParamIcons.activeIcon(),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize(1f)
                                    .align(Alignment.CenterEnd)
                                    .background(colorResource(R.color.white), CircleShape),
                                colorFilter = ColorFilter.tint(color)
                            )
                        } else {
                            Image(
                                imageVector = t0_2.K(),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.CenterEnd),
                                colorFilter = ColorFilter.tint(colorResource(R.color.gray_tint_icon))
                            )
                        }
                    } else {
                        // This fallback icon is the only element in the slot with its own click
                        // handler. When isClickable is false, it is drawn in the inactive gray and
                        // ignores taps. remember, keyed on onClickMenuActions, reuses the same
                        // ForwardAction across recompositions until a different lambda is passed.
                        Icon(
                            imageVector = MenuIcons.moreIcon(),
                            contentDescription = null,
                            tint = if (isClickable) color else colorResource(R.color.gray_edit_parameters_active),
                            modifier = Modifier.clickable(
                                enabled = isClickable,
                                onClick = remember(onClickMenuActions) { ForwardAction(onClickMenuActions) }
                            )
                        )
                    }
                }
            }

            // Drawn over the whole row while the item is selected but not highlighted
            SelectionOverlay(Modifier.fillMaxSize(), isSelected && !isHighlighted)
        }
    }
}
