/*
 * Draws a full-width rounded card with a title row on top and body text below, both on a gray
 * background. A trailing action area on the title row shows one of three things: the given icon,
 * or, when there is no icon but hasAction is set, an active or inactive action image. A tap on the
 * card calls onClickCard and a long press calls onClickActionSection, both only while enabled is
 * true. The action area routes its own taps to one of those same two callbacks.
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
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.compose.util.ComposeDimens
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

/**
 * enabled defaults to false, so a card whose caller doesn't pass true ignores taps and long
 * presses. isActive only matters when icon is null and hasAction is true; for example, icon =
 * null, hasAction = true, isActive = false shows the inactive image.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ActionCard(
    modifier: Modifier = Modifier,
    color: Color,
    titleSection: String,
    bodyString: String,
    icon: Painter? = null,
    enabled: Boolean = false,
    hasAction: Boolean = false,
    isActive: Boolean = false,
    onClickCard: () -> Unit,
    onClickActionSection: () -> Unit,
) {
    // The shadow clips to the same 3dp rounded shape as the Card. combinedClickable is given
    // enabled, so with enabled = false neither onClick nor onLongClick fires.
    Card(
        modifier = modifier
            .background(AppUtils.colorFromResource(R.color.gray))
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(3.dp),
                clip = true
            )
            .fillMaxWidth()
            .combinedClickable(
                enabled = enabled,
                onLongClick = onClickActionSection,
                onClick = onClickCard
            ),
        shape = RoundedCornerShape(3.dp),
        elevation = 3.dp,
        content = {
            Column(
                modifier = Modifier
                    .background(
                        color = AppUtils.colorFromResource(R.color.gray),
                        shape = RectangleShape
                    )
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 8.dp,
                    )
            ) {
                // The bottom padding of 6dp keeps the title row apart from the body text.
                Row(
                    modifier = Modifier
                        .background(
                            color = AppUtils.colorFromResource(R.color.gray),
                            shape = RectangleShape
                        )
                        .padding(bottom = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = titleSection,
                        style = AppUtils.titleTextStyle()
                    )
                    // weight(1f) makes the spacer take all the width left after the title, which
                    // pushes the action Box to the end of the row.
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                    Box {
                        // The action section only reacts when an icon is shown and the card is enabled
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(10))
                                .clickable(enabled = icon != null && enabled) {
                                    // Tapping the icon calls the same callback as a long press on
                                    // the card, so both gestures lead to one action.
                                    onClickActionSection()
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // An icon takes priority: if one is given, hasAction and isActive are
                            // ignored. If there is no icon and hasAction is false, the action area
                            // stays empty.
                            if(icon != null){
                                // The tint uses the card color only while enabled; otherwise it
                                // uses a fixed gray, which marks the icon as unusable.
                                Icon(
                                    painter = icon,
                                    contentDescription = "",
                                    modifier = Modifier.padding(end = 8.dp),
                                    tint = if (enabled) color
                                        else AppUtils.colorFromResource(R.color.gray_edit_parameters_active)
                                )
                            }else if(hasAction){
                                // In this branch the outer Row is not clickable, because icon is
                                // null. Each image instead has its own clickable with no enabled
                                // flag, so a tap on it calls onClickCard whatever enabled is.
                                if(isActive){
                                    // aspectRatio(1f) keeps the image square, so the CircleShape
                                    // background draws a full circle. SrcIn repaints the vector's
                                    // visible pixels in the card color and keeps their alpha.
                                    Image(
                                        imageVector = ComposeDimens.activeActionIcon(),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .aspectRatio(1f)
                                            .background(
                                                color = AppUtils.colorFromResource(R.color.white),
                                                shape = CircleShape
                                            )
                                            .clickable { onClickCard() },
                                        colorFilter = ColorFilter.tint(
                                            color = color,
                                            blendMode = BlendMode.SrcIn
                                        )
                                    )
                                }else{
                                    // Unlike the active image, this one is tinted with a fixed
                                    // gray rather than the card color.
                                    Image(
                                        imageVector = ImageVector.vectorResource(R.drawable.ic_action_inactive),
                                        contentDescription = "",
                                        modifier = Modifier.clickable { onClickCard() },
                                        colorFilter = ColorFilter.tint(
                                            color = AppUtils.colorFromResource(R.color.gray_tint_icon),
                                            blendMode = BlendMode.SrcIn
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // The body text sits under the title row inside the padded column, so it shares
                // the 16dp side insets.
                Text(
                    text = bodyString,
                    style = AppUtils.bodyTextStyle()
                )
            }
        }
    )
}
