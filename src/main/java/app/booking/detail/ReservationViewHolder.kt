package app.booking.detail

import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import app.placemap.PlaceMapScreen
import app.ui.booking.ItemDateMyReservationBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.component.GridViewDynamic
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap
import org.koin.compose.koinInject
import recoveraccess.primaryColor
import recoveraccess.secondaryColor

/** One date of the member's reservations; its cards are built by MyReservationsAdapter. */
class ReservationViewHolder(
    val inflater: LayoutInflater,
    val binding: ItemDateMyReservationBinding,
    val backgroundColor: Int,
    val textColor: Int,
) : RecyclerView.ViewHolder(binding.root) {

    /** One column a seat of the row; the grid as wide as the seats (short rows wider). */
    fun configurePlaceGrid(grid: GridViewDynamic, seatsByRow: Int) {
        grid.numColumns = seatsByRow
        val size = grid.context.resources.getDimension(R.dimen.size_place_selector)
        grid.layoutParams.width = (size * (if (seatsByRow < 3) 2f else 1.75f) * seatsByRow).toInt()
        grid.columnWidth = size.toInt()
    }

    /** The booked class's room map, read-only. */
    @Composable
    fun PlaceMapComposable(placeMap: BookingPlaceMap, apiService: ApiService = koinInject()) {
        PlaceMapScreen(apiService.primaryColor(), apiService.secondaryColor(), {}, false, placeMap)
    }

    companion object {
        const val ID = 0
    }
}
