/*
 * Draws the places of a booking map as small tappable items, each a circle with an icon above a
 * label. placeReservationItem builds the item, hands the circle to placeBackground, and picks the
 * icon tint and label colour from the same place state. placeBackground fills or outlines the
 * circle from the state id and availability. placeMonitorIcon reuses the item's dimension
 * resources so a non-bookable monitor lines up with the places but cannot be tapped.
 */
package app.placemap

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import app.ui.util.AppUtils.placeTextStyle

@Composable
fun placeReservationItem(
    state: PlaceReservationState? = null,
    text: String? = null,
    isEnabled: Boolean = true,
    isAvailable: Boolean = true,
    icon: Int? = null,
    color: Color,
    secondaryColor: Color,
    onClickMapPlace: () -> Unit
) {
    // The clip comes before clickable, so the press feedback stays inside the rounded corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .clickable(
                enabled = isEnabled && isAvailable && state != PlaceReservationState.OCCUPIED_PLACE
            ) {
                onClickMapPlace()
            }
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .size(
                    width = dimensionResource(id = R.dimen.size_circle_map_position),
                    height = dimensionResource(id = R.dimen.height_map_place_position)
                )
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no state the column stays empty: no circle, no icon and no label.
            if (state != null) {
                // The state's id is passed instead of the state itself, and placeBackground
                // matches it against the enum's ids.
                placeBackground(
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.size_circle_map_position))
                        .clip(CircleShape),
                    stateId = state.id,
                    color = color,
                    isAvailable = isAvailable
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        Icon(
                            painter = painterResource(id = icon ?: R.drawable.ic_other_material),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(dimensionResource(id = R.dimen.size_icon_map_position)),
                            tint = when (state) {
                                PlaceReservationState.FREE_PLACE -> color
                                PlaceReservationState.OCCUPIED_PLACE -> Color.White
                                else -> secondaryColor
                            }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // A null text renders as an empty label. Occupied places use the disabled colour,
                // matching their circle.
                Text(
                    text = text ?: "",
                    textAlign = TextAlign.Center,
                    style = if (state == PlaceReservationState.OCCUPIED_PLACE) {
                        placeTextStyle().copy(color = colorResource(id = R.color.place_color_disable))
                    } else {
                        placeTextStyle().copy(color = color)
                    }
                )
            }
        }
    }
}

// Circle behind a place icon: filled, outlined or disabled depending on the place state
@Composable
fun placeBackground(
    modifier: Modifier = Modifier,
    stateId: Int,
    color: Color,
    isAvailable: Boolean,
    content: @Composable () -> Unit
) {
    // An unavailable place always gets the disabled fill, whatever its state id.
    if (isAvailable) {
        when (stateId) {
            PlaceReservationState.OCCUPIED_PLACE.id -> {
                Box(modifier = modifier.background(colorResource(id = R.color.place_color_disable))) {
                    content()
                }
            }

            PlaceReservationState.YOUR_PLACE.id -> {
                Box(modifier = modifier.background(color)) {
                    content()
                }
            }

            else -> {
                // Any other state id, for example FREE_PLACE, gets only a 1 dp outline in the main
                // colour, with no fill.
                Box(modifier = modifier.border(1.dp, color, CircleShape)) {
                    content()
                }
            }
        }
    } else {
        Box(modifier = modifier.background(colorResource(id = R.color.place_color_disable))) {
            content()
        }
    }
}


@Composable
fun placeMonitorIcon() {
    // The padding and size match placeReservationItem's column, so a monitor takes the same space
    // as a place in the map layout.
    Box(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 8.dp)
            .size(
                width = dimensionResource(id = R.dimen.size_circle_map_position),
                height = dimensionResource(id = R.dimen.height_map_place_position)
            )
            .clip(RoundedCornerShape(10.dp))
    ) {
        Box(
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.size_circle_map_position))
                .align(Alignment.Center)
                .background(colorResource(id = R.color.place_color_disable), CircleShape)
                .clip(CircleShape)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_monitor),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(dimensionResource(id = R.dimen.size_icon_map_position)),
                tint = colorResource(id = R.color.white)
            )
        }
    }
}
