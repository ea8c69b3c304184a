/*
 * Draws the room map as a column of rows of place items, giving each place a running index across
 * all rows. One picked index is kept in remembered state. The picked place is drawn as YOUR_PLACE
 * whatever its real state. A tap on a place toggles the pick and reports whether any place is now
 * picked.
 */
package app.placemap

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap

/**
 * A class's room map, row by row, numbered from 1. With [filterActive] a free place can be picked
 * (picking it again lets it go); [onSelectedPlace] hears whether one is picked.
 */
@Composable
fun PlaceMapScreen(
    primaryColor: Color,
    secondaryColor: Color,
    onSelectedPlace: (Boolean) -> Unit,
    filterActive: Boolean,
    placeMap: BookingPlaceMap,
) {
    // -1 means nothing is picked; the value survives recomposition, so at most one place is picked
    // at a time.
    var picked by remember { mutableStateOf(-1) }
    // Reset to 0 on each composition and increased in drawing order, so the index runs left to
    // right, row after row: with rows of 4, the second row's first place gets index 4 and the
    // label "5".
    var number = 0
    Column {
        placeMap.rows.forEach { row ->
            Row {
                row.forEach { state ->
                    val index = number++
                    placeReservationItem(
                        state = if (index == picked) PlaceReservationState.YOUR_PLACE else state,
                        text = (index + 1).toString(),
                        isEnabled = filterActive,
                        color = primaryColor,
                        secondaryColor = secondaryColor,
                    ) {
                        // Tapping the picked place again clears the pick to -1; tapping another
                        // place moves the pick there.
                        picked = if (picked == index) -1 else index
                        // Reports true when a place is picked after this tap and false when the
                        // pick was just let go.
                        onSelectedPlace(picked >= 0)
                    }
                }
            }
        }
    }
}

