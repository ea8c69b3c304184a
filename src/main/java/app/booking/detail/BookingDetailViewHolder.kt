/*
 * Fills one booking detail card in a RecyclerView for a single Schedule, appending every child
 * view to the binding's contentLayout. bindSchedule first adds one info row per detail (staff,
 * place, duration, level, credits), each preceded by a separator. It then builds an action area
 * whose seat grid, place map, info button and main button are set by the numeric bookingState, and
 * attaches it only when there is something to show. Last comes a favorites switch row. The
 * holder's tintColor, textColor and date are shared by all branches, and bindSchedule only appends
 * to contentLayout and never removes views from it.
 */
package app.booking.detail

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.component.GridViewDynamic
import com.zalnerix.common.entities.api.booking.BookingInfo2
import com.zalnerix.common.entities.api.booking.BookingInfoType
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap
import api.ApiService
import app.booking.ScheduleListener
import app.placemap.PlaceMapScreen
import app.schedule.adapters.ScheduleRemoveListener
import app.schedule.adapters.ScheduleSelectListener
import app.schedule.adapters.SeriesAddListener
import app.ui.booking.ItemBookingInfoBinding as ExerciseHeaderBinding
import app.ui.booking.AbstractBookingDetailBinding
import app.ui.booking.ItemBookingDetailButtonBinding as BookingDetailButtonBinding
import app.ui.booking.ItemBookingDetailFavoritesBinding as BookingDetailFavoritesBinding
import app.ui.util.ErrorReporter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.koin.compose.koinInject as get
import recoveraccess.primaryColor
import recoveraccess.secondaryColor

/**
 * Holds the inflater used for every row, the schedule day as a "yyyy-MM-dd" string (parsed only
 * for streaming states 3 and 13), and the tint and text colors applied to buttons, seat adapters
 * and the favorites switch.
 */
internal class BookingDetailViewHolder(
    private val inflater: LayoutInflater,
    private val date: String,
    private val binding: AbstractBookingDetailBinding,
    val tintColor: Int,
    val textColor: Int
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Wraps PlaceMapScreen and takes its two colors from an ApiService resolved through Koin's
     * koinInject (imported as get) unless one is passed in. filterActive is true only for the
     * selectable map in state 1; the read-only maps of the other states pass false and an empty
     * callback.
     */
    @Composable
    private fun PlaceMapComposable(
        placeMap: BookingPlaceMap,
        filterActive: Boolean,
        apiService: ApiService = get(),
        onSelectedPlace: (Boolean) -> Unit
    ) {
        PlaceMapScreen(
            primaryColor = apiService.primaryColor(),
            secondaryColor = apiService.secondaryColor(),
            onSelectedPlace = onSelectedPlace,
            filterActive = filterActive,
            placeMap = placeMap
        )
    }

    /**
     * Sizes a seat grid so that each row holds seatsByRow seats. Rows with fewer than three seats
     * get the larger multiplier. If seatsByRow is 0, both numColumns and the grid width become 0.
     */
    private fun configurePlaceGrid(grid: GridViewDynamic, seatsByRow: Int) {
        grid.numColumns = seatsByRow

        // Width is base × multiplier × seats. With a 40 px base, 2 seats give 40 × 2 × 2 = 160 px,
        // and 4 seats give 40 × 1.75 × 4 = 280 px; the product is truncated toward zero by toInt.
        val sizePlaceHorizontal =
            grid.context.resources.getDimension(R.dimen.size_place_selector)
                .let { baseSize ->
                    val multiplier = if (seatsByRow < 3) PLACE_MULTIPLIER_SMALL
                    else PLACE_MULTIPLIER_LARGE
                    (baseSize * multiplier * seatsByRow).toInt()
                }
        grid.layoutParams.width = sizePlaceHorizontal
        // Each column stays at the base size, so the grid is wider than numColumns × columnWidth
        // by the multiplier's factor. For example, 4 columns of 40 px sit in a 280 px grid.
        val sizePlace =
            grid.context.resources.getDimension(R.dimen.size_place_selector).toInt()
        grid.columnWidth = sizePlace
    }

    /**
     * Builds the whole card for one schedule by appending views to contentLayout in a fixed order:
     * info rows, then the action area, then favorites. layoutParams is used only for the
     * separators, and clickListener receives every button, seat and favorite event.
     */
    fun bindSchedule(
        schedule: Schedule,
        layoutParams: LinearLayout.LayoutParams,
        clickListener: ScheduleListener
    ) = with(binding) {

        // The first three rows are always present in this order: place, duration, level. The place
        // is the room name, or the streaming text when the booking is streaming. Duration is shown
        // as the raw number followed by "min", e.g. 45 becomes "45min".
        val info = mutableListOf<BookingInfo2>(
            BookingInfo2(
                if (!schedule.bookingInfo.isStreaming)
                    schedule.room.room
                else itemView.context.getString(R.string.txt_streaming_online),
                BookingInfoType.BOOKING_INFO_PLACE
            ),
            BookingInfo2(
                "${schedule.duration}min",
                BookingInfoType.BOOKING_INFO_DURATION
            ),
            if (schedule.scaleDifficulty?.name != null) {
                // The level row uses the difficulty name only when one exists.
                BookingInfo2(
                    schedule.scaleDifficulty?.name.toString(),
                    BookingInfoType.BOOKING_INFO_LEVEL
                )
            } else {
                // Without a difficulty name, the level row is still added, with an empty value, so
                // a level title and icon always appear.
                BookingInfo2(
                    "", BookingInfoType.BOOKING_INFO_LEVEL
                )
            }
        )
        // The credits row is appended last and only for paid bookings with a positive credit
        // amount. A paid booking with 0 credits gets no row.
        if (schedule.bookingInfo.isPayment && schedule.bookingInfo.amountCredits > 0) {
            info.add(
                BookingInfo2(
                    itemView.context.getString(
                        R.string.txt_num_credits,
                        schedule.bookingInfo.amountCredits.toString()
                    ),
                    BookingInfoType.BOOKING_INFO_PREMIUM
                )
            )
        }

        // Missing name parts become empty strings, so a staff with neither part yields " ". The
        // trim check below then rejects it, while "Ana " with no last name still passes.
        val fullNameStaff = String.format(
            "%s %s",
            schedule.staff?.name ?: "",
            schedule.staff?.lastName ?: ""
        )
        // Inserting at index 0 puts staff first. A full card reads staff, place, duration, level,
        // credits.
        if (fullNameStaff.trim().isNotEmpty()) {
            info.add(
                0,
                BookingInfo2(
                    fullNameStaff,
                    BookingInfoType.BOOKING_INFO_TECHNICAL
                )
            )
        }
        // Each detail gets its own separator before its row, so N details add 2N views.
        for (detail in info) {
            contentLayout.addView(
                inflater.inflate(R.layout.item_separator, null, false),
                layoutParams
            )
            // The row is inflated without a parent and then added. Its title and icon come from
            // the detail type's resources, and the value is the detail's text.
            ExerciseHeaderBinding.inflate(inflater).apply {
                titleText.text = root.context.getString(detail.type.resourceString)
                valueText.text = detail.info
                icon.setImageResource(detail.type.resourceImage)
                contentLayout.addView(
                    root
                )
            }
        }

        // The action area is inflated detached. It is added to contentLayout only further down,
        // when there is a description or a nonzero booking state.
        val bindingViewAction = BookingDetailButtonBinding.inflate(inflater, null, false)
        with(bindingViewAction) {
            // DESCRIPTION BUTTON
            setTintColor(tintColor)
            setTextColor(textColor)
            // The info view opens the description through ScheduleClickListener with 0. State 16
            // reuses the same listener class with 1 for the main button.
            val descriptionExist = !schedule.activity.description.isNullOrEmpty()
            if (descriptionExist) {
                infoView.setOnClickListener(
                    ScheduleClickListener(
                        clickListener,
                        schedule,
                        0
                    )
                )
                infoView.visibility = View.VISIBLE
            } else {
                infoView.visibility = View.GONE
            }
            // DETAILS
            val bookingState = schedule.bookingState
            // State 0 hides both the seat area (view) and the button. Any other value makes the
            // button visible before the state branch styles it.
            if (bookingState != 0) {
                button.visibility = View.VISIBLE
                // The position is read once here, so every listener built in the branches below
                // carries the layout position from bind time. A state with no matching branch
                // keeps the visible button with whatever the layout inflated.
                val position = layoutPosition
                // seats and action button depend on the booking state
                when (schedule.bookingState) {
                    // State 1 is the bookable state. Numbered seats get a grid or a place map to
                    // pick from; otherwise a plain button books directly.
                    1 -> {
                        if (schedule.bookingInfo.isNumberedSeat) {
                            if (schedule.places != null) {
                                // The seat adapter gets a ScheduleButtonBinder holding the button,
                                // schedule, this holder, the listener and the position, plus the
                                // true flag. This is the only grid adapter here that is given the
                                // button and the listener.
                                configurePlaceGrid(seatGrid, schedule.bookingInfo.seatByRow)
                                // the places info
                                seatGrid.adapter = schedule.places?.let { places ->
                                    SeatPlaceAdapter(
                                        places, ScheduleButtonBinder(
                                            button,
                                            schedule,
                                            this@BookingDetailViewHolder,
                                            clickListener,
                                            position
                                        ),
                                        true,
                                        tintColor,
                                        textColor
                                    )
                                }
                            } else if (schedule.bookingPlaceMap != null) {
                                // Shown only when no seat list exists but a place map does. The
                                // titles are hidden and the legend and the selectable map are
                                // shown; the previous Compose children are cleared first.
                                streamingAccessTitle.visibility = View.GONE
                                multiSeatTitle.visibility = View.GONE
                                bookingPlaceMapContainer.removeAllViews()
                                bookingPlaceMapContainer.setContent { PlaceMapLegend() }
                                bookingPlaceMapContainer.visibility = View.VISIBLE
                                placeMapView.removeAllViews()
                                placeMapView.visibility = View.VISIBLE
                                schedule.bookingPlaceMap?.let { placeMap ->
                                    placeMapView.setContent {
                                        // Each selection callback enables the button from the
                                        // selected flag and sets a fresh ScheduleButtonListener.
                                        // Deselecting disables the button again.
                                        PlaceMapComposable(placeMap, true) { selected ->
                                            button.isEnabled = selected
                                            button.setOnClickListener(
                                                ScheduleButtonListener(
                                                    clickListener,
                                                    schedule,
                                                    position
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            // This runs after the grid or map setup. The button starts disabled
                            // with the select-place text, so nothing can be booked until a
                            // selection happens. With neither places nor a map, it stays that way.
                            button.text = button.context.getString(R.string.txt_btn_select_reserve_place)
                            button.isEnabled = false
                            // For a non-reservable numbered-seat booking, both the seat area and
                            // the button are hidden after being set up.
                            if (!schedule.bookingInfo.isReservable) {
                                view.visibility = View.GONE
                                button.visibility = View.GONE
                            }
                        } else {
                            // Without numbered seats, the seat area is hidden. The button shows
                            // the state text in the holder's colors and is enabled only when
                            // reservable, otherwise hidden. The listener is set in either case.
                            view.visibility = View.GONE
                            button.text = schedule.bookingStateText
                            button.backgroundTintList = ColorStateList.valueOf(tintColor)
                            button.setTextColor(ColorStateList.valueOf(textColor))
                            button.isEnabled = schedule.bookingInfo.isReservable
                            if (!schedule.bookingInfo.isReservable) {
                                button.visibility = View.GONE
                            }
                            button.setOnClickListener(
                                ScheduleButtonListener(
                                    clickListener,
                                    schedule,
                                    position
                                )
                            )
                        }
                    }

                    // States 2 and 7 show a disabled button with the state text. Numbered seats
                    // are shown read-only (the map without filtering, or the grid), and other
                    // bookings hide the seat area.
                    2,
                    7 -> {
                        button.text = schedule.bookingStateText
                        button.isEnabled = false

                        val numberedSeat = schedule.bookingInfo.isNumberedSeat
                        if (numberedSeat) {
                            // Here the place map takes priority over the seat list, the reverse of
                            // the other states. The legend container is cleared and hidden, not
                            // shown.
                            if (schedule.bookingPlaceMap != null) {
                                streamingAccessTitle.visibility = View.GONE
                                multiSeatTitle.visibility = View.GONE
                                bookingPlaceMapContainer.removeAllViews()
                                bookingPlaceMapContainer.visibility = View.GONE
                                placeMapView.removeAllViews()
                                placeMapView.visibility = View.VISIBLE
                                schedule.bookingPlaceMap?.let { placeMap ->
                                    placeMapView.setContent {
                                        PlaceMapComposable(placeMap, false) {}
                                    }
                                }
                            } else {
                                configurePlaceGrid(seatGrid, schedule.bookingInfo.seatByRow)
                                val places = schedule.places
                                // A null seat list leaves the grid with a null adapter. The
                                // three-argument adapter gets no button binder, so it has no link
                                // to booking actions.
                                seatGrid.adapter = places?.let { SeatPlaceAdapter(it, tintColor, textColor) }
                            }
                        } else {
                            view.visibility = View.GONE
                        }
                    }

                    // State 3 shows the seats read-only, preferring the seat list over the map. It
                    // gives the button the cancel background, may show today's broadcast hour for
                    // streaming, and attaches a cancel listener.
                    3 -> {
                        val places = schedule.places
                        if (places != null) {
                            configurePlaceGrid(seatGrid, schedule.bookingInfo.seatByRow)
                            seatGrid.adapter = SeatPlaceAdapter(places, tintColor, textColor)
                            // Disabling the grid keeps the seat list for display only.
                            seatGrid.isEnabled = false
                        } else {
                            if (schedule.bookingPlaceMap != null) {
                                streamingAccessTitle.visibility = View.GONE
                                multiSeatTitle.visibility = View.GONE
                                bookingPlaceMapContainer.removeAllViews()
                                bookingPlaceMapContainer.visibility = View.GONE
                                placeMapView.removeAllViews()
                                placeMapView.visibility = View.VISIBLE
                                schedule.bookingPlaceMap?.let { placeMap ->
                                    placeMapView.setContent {
                                        PlaceMapComposable(placeMap, false) {}
                                    }
                                }
                            }
                        }
                        // The seat area is hidden only when neither a seat list nor a place map
                        // exists.
                        if (places == null && schedule.bookingPlaceMap == null) {
                            view.visibility = View.GONE
                        }
                        button.text = schedule.bookingStateText
                        button.backgroundTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    button.context,
                                    R.color.background_booking_button_cancel
                                )
                            )
                        // Both values are parsed back from "yyyy-MM-dd" text, so the time of day
                        // drops out: the schedule day and today become midnight in the default
                        // time zone. They compare equal only on the same calendar day. A date
                        // string that does not match the pattern makes parse throw.
                        if (schedule.bookingInfo.isStreaming) {
                            val scheduleDate = SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.getDefault()
                            ).parse(date)!!.time
                            val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                .parse(
                                    SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.getDefault()
                                    ).format(Calendar.getInstance().time)
                                )!!.time
                            if (scheduleDate == currentDate) {
                                tvAccessStreaming.text = root.context.getString(
                                    R.string.txt_hour_broadcast,
                                    schedule.timeStart
                                )
                                tvAccessStreaming.visibility = View.VISIBLE
                            }
                        }
                        // Unlike states 4 to 16, which use other listeners or none, state 3 hands
                        // the click to ScheduleCancelListener with the bind-time position.
                        button.setOnClickListener(
                            ScheduleCancelListener(
                                clickListener,
                                schedule,
                                position
                            )
                        )
                    }

                    // States 4, 5, 8 and 11 share one disabled grey button showing the state text.
                    // They get no seat area and no listener.
                    4,
                    5,
                    8,
                    11 -> {
                        button.text = schedule.bookingStateText
                        button.backgroundTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    button.context,
                                    R.color.lightGrayButton
                                )
                            )
                        button.isEnabled = false
                        view.visibility = View.GONE
                    }

                    // State 6 shows the same read-only seats as state 3, but with a grey disabled
                    // button and no listener.
                    6 -> {
                        val places = schedule.places
                        if (places != null) {
                            configurePlaceGrid(seatGrid, schedule.bookingInfo.seatByRow)
                            seatGrid.adapter = SeatPlaceAdapter(places, tintColor, textColor)
                            seatGrid.isEnabled = false
                        } else {
                            if (schedule.bookingPlaceMap != null) {
                                streamingAccessTitle.visibility = View.GONE
                                multiSeatTitle.visibility = View.GONE
                                bookingPlaceMapContainer.removeAllViews()
                                bookingPlaceMapContainer.visibility = View.GONE
                                placeMapView.removeAllViews()
                                placeMapView.visibility = View.VISIBLE
                                schedule.bookingPlaceMap?.let { placeMap ->
                                    placeMapView.setContent {
                                        PlaceMapComposable(placeMap, false) {}
                                    }
                                }
                            }
                        }
                        if (places == null && schedule.bookingPlaceMap == null) {
                            view.visibility = View.GONE
                        }
                        button.text = schedule.bookingStateText
                        button.backgroundTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    button.context,
                                    R.color.lightGrayButton
                                )
                            )
                        button.isEnabled = false
                    }

                    // State 12 hides the seat area and gives the button the holder's colors. A
                    // click goes to ScheduleSelectListener with 14; this branch does not change
                    // isEnabled.
                    12 -> {
                        view.visibility = View.GONE
                        button.text = schedule.bookingStateText
                        button.backgroundTintList = ColorStateList.valueOf(tintColor)
                        button.setTextColor(ColorStateList.valueOf(textColor))
                        button.setOnClickListener(
                            ScheduleSelectListener(
                                14, clickListener, schedule
                            )
                        )
                    }

                    // State 13 hides the seat area. Streaming sessions on today's date show the
                    // broadcast hour, using the same day comparison as state 3, and the button is
                    // grey and disabled.
                    13 -> {
                        view.visibility = View.GONE
                        if (schedule.bookingInfo.isStreaming) {
                            val scheduleDate = SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.getDefault()
                            ).parse(date)!!.time
                            val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                .parse(
                                    SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.getDefault()
                                    ).format(Calendar.getInstance().time)
                                )!!.time
                            if (scheduleDate == currentDate) {
                                tvAccessStreaming.text = root.context.getString(
                                    R.string.txt_hour_broadcast,
                                    schedule.timeStart
                                )
                                tvAccessStreaming.visibility = View.VISIBLE
                            }
                        }
                        button.text = schedule.bookingStateText
                        button.backgroundTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    button.context,
                                    R.color.lightGrayButton
                                )
                            )
                        button.isEnabled = false
                    }

                    // State 14 shows seats read-only with a button in the holder's colors. A click
                    // goes to SeriesAddListener with 9.
                    14 -> {
                        val places = schedule.places
                        if (places != null) {
                            configurePlaceGrid(seatGrid, schedule.bookingInfo.seatByRow)
                            seatGrid.adapter = SeatPlaceAdapter(places, tintColor, textColor)
                            seatGrid.isEnabled = false
                        } else {
                            if (schedule.bookingPlaceMap != null) {
                                streamingAccessTitle.visibility = View.GONE
                                multiSeatTitle.visibility = View.GONE
                                bookingPlaceMapContainer.removeAllViews()
                                bookingPlaceMapContainer.visibility = View.GONE
                                placeMapView.removeAllViews()
                                placeMapView.visibility = View.VISIBLE
                                schedule.bookingPlaceMap?.let { placeMap ->
                                    placeMapView.setContent {
                                        PlaceMapComposable(placeMap, false) {}
                                    }
                                }
                            }
                        }
                        if (places == null && schedule.bookingPlaceMap == null) {
                            view.visibility = View.GONE
                        }
                        button.text = schedule.bookingStateText
                        button.backgroundTintList = ColorStateList.valueOf(tintColor)
                        button.setTextColor(ColorStateList.valueOf(textColor))
                        button.setOnClickListener(
                            SeriesAddListener(
                                9, clickListener, schedule
                            )
                        )
                    }

                    // State 15 shows seats read-only with the cancel background. A click goes to
                    // ScheduleRemoveListener with 12, and, unlike state 3, no streaming hour is
                    // shown.
                    15 -> {
                        val places = schedule.places
                        if (places != null) {
                            configurePlaceGrid(seatGrid, schedule.bookingInfo.seatByRow)
                            seatGrid.adapter = SeatPlaceAdapter(places, tintColor, textColor)
                            seatGrid.isEnabled = false
                        } else {
                            if (schedule.bookingPlaceMap != null) {
                                streamingAccessTitle.visibility = View.GONE
                                multiSeatTitle.visibility = View.GONE
                                bookingPlaceMapContainer.removeAllViews()
                                bookingPlaceMapContainer.visibility = View.GONE
                                placeMapView.removeAllViews()
                                placeMapView.visibility = View.VISIBLE
                                schedule.bookingPlaceMap?.let { placeMap ->
                                    placeMapView.setContent {
                                        PlaceMapComposable(placeMap, false) {}
                                    }
                                }
                            }
                        }
                        if (places == null && schedule.bookingPlaceMap == null) {
                            view.visibility = View.GONE
                        }
                        button.text = schedule.bookingStateText
                        button.backgroundTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    button.context,
                                    R.color.background_booking_button_cancel
                                )
                            )

                        button.setOnClickListener(
                            ScheduleRemoveListener(
                                12, clickListener, schedule
                            )
                        )
                    }

                    // State 16 shows seats read-only with a button in the holder's colors. A click
                    // goes to ScheduleClickListener with 1.
                    16 -> {
                        val places = schedule.places
                        if (places != null) {
                            configurePlaceGrid(seatGrid, schedule.bookingInfo.seatByRow)
                            seatGrid.adapter = SeatPlaceAdapter(places, tintColor, textColor)
                            seatGrid.isEnabled = false
                        } else {
                            if (schedule.bookingPlaceMap != null) {
                                streamingAccessTitle.visibility = View.GONE
                                multiSeatTitle.visibility = View.GONE
                                bookingPlaceMapContainer.removeAllViews()
                                bookingPlaceMapContainer.visibility = View.GONE
                                placeMapView.removeAllViews()
                                placeMapView.visibility = View.VISIBLE
                                schedule.bookingPlaceMap?.let { placeMap ->
                                    placeMapView.setContent {
                                        PlaceMapComposable(placeMap, false) {}
                                    }
                                }
                            }
                        }
                        if (places == null && schedule.bookingPlaceMap == null) {
                            view.visibility = View.GONE
                        }
                        button.text = schedule.bookingStateText
                        button.backgroundTintList = ColorStateList.valueOf(tintColor)
                        button.setTextColor(ColorStateList.valueOf(textColor))
                        button.setOnClickListener(
                            ScheduleClickListener(
                                clickListener, schedule, 1
                            )
                        )
                    }

                    else -> {

                    }
                }
            } else {
                // With state 0, the action area is attached below only if the activity has a
                // description, leaving just the info button visible.
                view.visibility = View.GONE
                button.visibility = View.GONE
            }
        }

        val descriptionExist = !schedule.activity.description.isNullOrEmpty()
        // The condition matches the two cases in which the action area has something visible: an
        // info button or a state-driven button.
        if (descriptionExist || schedule.bookingState != 0) {
            contentLayout.addView(
                inflater.inflate(R.layout.item_separator, null, false),
                layoutParams
            )
            // If adding the action area throws, the schedule is serialized with Gson and reported
            // under the "DETAILS" key. The card then carries the already added separator with no
            // action row after it.
            try {
                contentLayout.addView(bindingViewAction.root)
            } catch (e: Exception) {
                val dataSchedule = Gson().toJson(schedule)
                ErrorReporter.report(
                    e,
                    mapOf("DETAILS" to dataSchedule)
                )
            }
        }

        // FAVORITES
        with(BookingDetailFavoritesBinding.inflate(inflater, null, false)) {
            // Both branches differ only in the initial checked state. isChecked is set before the
            // listener is attached, so the initial value does not trigger onFavoriteChanged on
            // this freshly inflated binding.
            setTintColor(tintColor)
            val isFavorite = schedule.favorite
            if (isFavorite) {
                favoriteSwitch.isChecked = true
                // The callback ignores its argument and reads the switch's current isOn() value.
                // It also reads layoutPosition at toggle time, unlike the button listeners, which
                // keep the bind-time position. The id sent is the activity's id.
                favoriteSwitch.setOnCheckedChangeListener { _: Boolean ->
                    val scheduleId = schedule.activity.id
                    val check = favoriteSwitch.isOn()
                    val position = layoutPosition
                    clickListener.onFavoriteChanged(scheduleId, position, check)
                }
                contentLayout.addView(
                    inflater.inflate(R.layout.item_separator, null, false),
                    layoutParams
                )
                contentLayout.addView(root)
            } else {
                favoriteSwitch.isChecked = false
                // Same callback as the favorite branch, so turning the switch on from the
                // unchecked state reports true with the current position.
                favoriteSwitch.setOnCheckedChangeListener { _: Boolean ->
                    val scheduleId = schedule.activity.id
                    val check = favoriteSwitch.isOn()
                    val position = layoutPosition
                    clickListener.onFavoriteChanged(scheduleId, position, check)
                }
                contentLayout.addView(
                    inflater.inflate(R.layout.item_separator, null, false),
                    layoutParams
                )
                contentLayout.addView(root)
            }
        }


    }


    companion object {
        /**
         * Multipliers used by configurePlaceGrid: rows of one or two seats get 2, and wider rows
         * get 1.75 times the base seat size per seat.
         */
        private const val PLACE_MULTIPLIER_SMALL = 2f
        private const val PLACE_MULTIPLIER_LARGE = 1.75f
        const val UNSET = 0
    }


}
