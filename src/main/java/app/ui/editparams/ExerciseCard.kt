/*
 * Renders one exercise row with three parts: a 40dp thumbnail that may carry a completion or
 * cancel badge, the name with an optional specifications line, and a 20dp trailing slot whose
 * content depends on the boolean flags. Data flows one way, from the parameters into the layout,
 * and the only outputs are the onClick and onClickMenuActions callbacks. The trailing slot is
 * chosen in priority order: isChecked first, then isEnabled together with isPressed, then
 * !isSelected, and otherwise it stays empty. The caller's modifier is applied to the inner row,
 * while click handling sits on the outer column.
 */
package app.ui.editparams

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.util.AppIcons
import app.ui.util.AppUtils
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise

/**
 * Holds no state of its own, so the caller must recompose with new flags to change the trailing
 * icon or whether the card responds to touch. iconColor tints the check, the menu icon and the
 * highlighted reorder icon, but not the plain reorder icon, which is always gray.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ExerciseCard(
    modifier : Modifier = Modifier,
    iconColor: Color,
    photo: Any,
    name : String,
    specifications: String,
    isChecked: Boolean = false,
    isSelected : Boolean = false,
    isEnabled: Boolean,
    isPressed: Boolean,
    isHighlighted: Boolean,
    state : StateExercise,
    showDivider : Boolean = true,
    iconSelected : Painter? = null,
    onClick : (() -> Unit)? = null,
    onClickMenuActions: () -> Unit,
){
    // Used only to build the Coil ImageRequest for the thumbnail.
    val context = LocalContext.current

    // Handles gestures for the whole card. Tap and long press are both off when onClick is null or
    // the card is checked; for example, onClick set with isChecked true gives a card that ignores
    // touches but still shows the check mark.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = dimensionResource(id = R.dimen.workout_base_exercise_height))
            .combinedClickable(
                enabled = onClick != null && !isChecked,
                onLongClick = {
                    if (!isEnabled) {
                        // Long press opens the menu only when isEnabled is false; when isEnabled
                        // is true the long press is still taken by the card but does nothing.
                        onClickMenuActions()
                    }
                },
                onClick = { onClick?.invoke() }
            )
        ) {
        // Gets the caller's modifier, so any padding or styling passed in applies inside the
        // clickable area rather than to the outer column.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The gray background shows behind the thumbnail until the image draws over it.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(5))
                        .background(AppUtils.resolveColor(R.color.gray_tint_icon))
                ) {
                    // photo goes to Coil unchanged, so it can be any data type Coil knows how to
                    // load; Crop fills the 40dp square and cuts off the overflow.
                    AsyncImage(
                        model = ImageRequest.Builder(context).data(photo).build(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )

                    // Only these two states get an overlay, and each must carry a non-null
                    // iconResource because it is read with !!. Every other state shows the bare
                    // thumbnail.
                    if (state == StateExercise.COMPLETED || state == StateExercise.CANCELED){
                        Box(
                            modifier = Modifier
                                .size(20.dp)
                                .clip(CircleShape)
                                .background(AppUtils.resolveColor(R.color.white))
                                .align(Alignment.Center)
                        ) {
                            Image(
                                painter = painterResource(id = state.iconResource!!),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .align(Alignment.Center)
                            )
                        }
                    }
                }
            }

            // weight(1f) gives the text all the width left after the thumbnail and the trailing
            // slot, so long names are cut with an ellipsis instead of pushing the slot off screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(horizontal = 8.dp)
            ) {
                // showDivider sets the text layout: true gives a one-line name plus a one-line
                // specifications line, and false drops specifications and lets the name wrap to
                // two lines.
                Text(text = name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (showDivider) 1 else 2,
                    style = AppUtils.captionTextStyle())
                if (showDivider) {
                    Text(text = specifications,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppUtils.bodyTextStyle())
                }
            }

            // The fixed 20dp width keeps the text column the same width whichever branch below
            // fills the slot.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(20.dp)
                    .clip(CircleShape)
            ) {
                // This is the highest priority: a checked card shows the check mark whatever
                // isEnabled, isPressed or isSelected are.
                if (isChecked) {
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = AppUtils.checkIcon(),
                            contentDescription = null,
                            tint = iconColor
                        )
                        if (iconSelected != null) {
                            Image(
                                painter = iconSelected,
                                contentDescription = null
                            )
                        }
                    }
                } else if (isEnabled && isPressed) {
                    // Reached only when the card is not checked and both isEnabled and isPressed
                    // are true. isHighlighted picks the active reorder icon on a white circle
                    // tinted with iconColor; otherwise the plain icon is drawn in gray.
                    if (isHighlighted) {
                        Column(
                            modifier = Modifier.fillMaxHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                imageVector = AppIcons.reorderActiveIcon(),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(1.dp)
                                    .background(AppUtils.resolveColor(R.color.white), CircleShape),
                                colorFilter = ColorFilter.tint(iconColor)
                            )
                            // In both reorder variants this 4dp gap is added even when
                            // iconSelected is null, unlike the menu branch.
                            Spacer(modifier = Modifier.height(4.dp))
                            if (iconSelected != null) {
                                Image(
                                    painter = iconSelected,
                                    contentDescription = null
                                )
                            }
                        }
                    } else {
                        Column(
                            modifier = Modifier.fillMaxHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                imageVector = AppIcons.reorderIcon(),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(AppUtils.resolveColor(R.color.gray_tint_icon))
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            if (iconSelected != null) {
                                Image(
                                    painter = iconSelected,
                                    contentDescription = null
                                )
                            }
                        }
                    }
                } else if (!isSelected) {
                    // Reached when the card is not checked, not both enabled and pressed, and not
                    // selected; a selected card at this point leaves the slot empty. For example,
                    // isEnabled true, isPressed false and isSelected false shows the menu icon.
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A tap here calls onClickMenuActions whatever isEnabled is, unlike the
                        // long press on the card, which fires only when isEnabled is false.
                        Icon(
                            imageVector = AppIcons.menuIcon(),
                            contentDescription = null,
                            modifier = Modifier.clickable { onClickMenuActions() },
                            tint = iconColor
                        )
                        // Here the gap is added only together with the extra icon, so a menu icon
                        // on its own stays centered with no trailing space.
                        if (iconSelected != null) {
                            Spacer(modifier = Modifier.height(4.dp))
                            Image(
                                painter = iconSelected,
                                contentDescription = null
                            )
                        }
                    }
                }
            }
        }
    }
}
