/*
 * Binds reservations grouped by date into a RecyclerView; each adapter item is one date group, and
 * its schedules are inflated into rows inside schedulesLayout on every bind. Each row has a
 * header, a collapsible details area built from info rows, an action block that depends on the
 * booking state, and a favourite switch. Which rows are expanded is kept in selectedActivityIds,
 * which is shared with every row's click listener, so expansion survives rebinding. User actions
 * reach the ScheduleActionListener through small listener classes. The bookingState code picks the
 * status icon, the texts, the seat display and how the action button behaves.
 */
package app.booking.detail

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.reservations.MyReservationsFragment
import app.schedule.adapters.BookingClickListener
import app.schedule.adapters.DescriptionClickListener
import app.schedule.listeners.ScheduleActionListener
import app.ui.booking.ItemBookingInfoBinding as ExerciseHeaderBinding
import app.ui.booking.ItemBookingDetailBinding
import app.ui.booking.ItemBookingDetailButtonBinding
import app.ui.booking.ItemBookingDetailFavoritesBinding
import app.ui.booking.ItemDateMyReservationBinding
import app.util.formatDayMonthUI as formatDayMonthLower
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.booking.BookingInfo2
import com.zalnerix.common.entities.api.booking.BookingInfoType
import com.zalnerix.common.entities.api.booking.Schedule

/**
 * Each element of listReservations pairs a date string, which is formatted for the header, with
 * the schedules on that date. The two colour ints tint the date header and are handed to each
 * holder in onCreateViewHolder.
 */
class MyReservationsAdapter(
    private val listReservations: ArrayList<Pair<String, ArrayList<Schedule>>>,
    listener: MyReservationsFragment,
    private val buttonBackgroundColor: Int, private val buttonTextColor: Int
) :
    RecyclerView.Adapter<ReservationViewHolder>() {

    /**
     * The fragment argument is stored typed as ScheduleActionListener, which compiles only because
     * MyReservationsFragment implements that interface. Every click listener built in
     * onBindViewHolder receives it.
     */
    val listener: ScheduleActionListener = listener
    /**
     * Ids of schedules whose details are expanded. The same list instance goes to every
     * ReservationItemClickListener, so whatever they record there is read back when the row is
     * bound again.
     */
    private val selectedActivityIds = arrayListOf<Int>()
    private var currentHolder: ReservationViewHolder? = null
    /**
     * Chooses between the animated and the instant expansion path in onBindViewHolder. While it is
     * false, expanded rows get a zero-duration arrow rotation and no fade.
     */
    private var animateExpansion = false

    /**
     * There is one adapter item per date group, not per schedule.
     */
    override fun getItemCount(): Int {
        return listReservations.size
    }

    override fun onBindViewHolder(holder: ReservationViewHolder, position: Int) {
        currentHolder = holder
        with(listReservations[position]) {
            with(holder.binding) {
                // first is the group's date string; second, used below, is its schedule list.
                dateText.text = formatDayMonthLower(this.root.context, first)
                // Holders are recycled, so rows added for an earlier date group must be removed
                // before this group's rows are appended, or they would pile up.
                schedulesLayout.removeAllViews()

                // One LayoutParams instance, full width and distance_item_booking_separator tall,
                // is reused for every separator added during this bind.
                val separatorParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    holder.itemView.context.resources.getDimension(
                        R.dimen.distance_item_booking_separator
                    ).toInt()
                )

                // Each schedule gets a freshly inflated row. Its details are built even when the
                // row is collapsed, and the row is appended to schedulesLayout at the end of the
                // loop.
                second.forEach {
                    val binding = ItemBookingDetailBinding.inflate(
                        LayoutInflater.from(schedulesLayout.context), schedulesLayout, false
                    )
                    setProgressValue(holder.backgroundColor)

                    // INVISIBLE, unlike GONE, keeps the icon's space reserved in the layout.
                    if (it.bookingInfo.isStreaming) {
                        binding.streamingIcon.visibility = View.VISIBLE
                    } else {
                        binding.streamingIcon.visibility = View.INVISIBLE
                    }
                    if (it.bookingInfo.isPayment) {
                        binding.premiumIcon.visibility = View.VISIBLE
                    } else {
                        binding.premiumIcon.visibility = View.INVISIBLE
                    }
                    // A row counts as expanded when its schedule id is in selectedActivityIds.
                    val isExpanded = (it.id in selectedActivityIds)
                    if (isExpanded) {
                        // On the animated path the content fades in and the arrow rotates over 800
                        // ms. On the instant path a zero-duration rotation is started and the
                        // content is made visible at once.
                        if (animateExpansion) {
                            val fadeIn = AnimationUtils.loadAnimation(
                                binding.lyBookingDetailContent.context, R.anim.anim_fade_in
                            )
                            fadeIn.duration = 800L
                            binding.lyBookingDetailContent.startAnimation(fadeIn)
                            binding.lyBookingDetailContent.visibility = View.VISIBLE
                            val rotate = AnimationUtils.loadAnimation(
                                binding.ivBookingDetailArrow.context, R.anim.anim_rotate_right
                            )
                            rotate.duration = 800L
                            binding.ivBookingDetailArrow.startAnimation(rotate)
                        } else {
                            val rotate = AnimationUtils.loadAnimation(
                                binding.ivBookingDetailArrow.context, R.anim.anim_rotate_right
                            )
                            rotate.duration = 0L
                            binding.ivBookingDetailArrow.startAnimation(rotate)
                            binding.lyBookingDetailContent.visibility = View.VISIBLE
                        }
                    }
                    // The row click listener gets the row binding together with the shared
                    // selectedActivityIds list, so it works on the same expansion list that this
                    // bind reads.
                    binding.root.setOnClickListener(
                        ReservationItemClickListener(
                            binding, selectedActivityIds, it, holder, listener, position
                        )
                    )

                    binding.nameText.text = it.activity.name
                    binding.hourText.text = it.timeStart
                    // Colour strings are accepted with or without a leading '#', but only with six
                    // characters after it. "#1A2B3C" is parsed as it is and "1A2B3C" becomes
                    // "#1A2B3C". A null value, any other length such as "#ABC", or a string that
                    // does not parse, such as "ZZZZZZ", falls back to white.
                    binding.colorLayout.setBackgroundColor(
                        try {
                            it.activity.colorScheduler?.let { colorString ->
                                when {
                                    colorString.startsWith("#") && colorString.removePrefix("#").length == 6 ->
                                        Color.parseColor(colorString)
                                    !colorString.startsWith("#") && colorString.length == 6 ->
                                        Color.parseColor("#$colorString")
                                    else -> Color.parseColor("#FFFFFF")
                                }
                            } ?: Color.parseColor("#FFFFFF")
                        } catch (e: Exception) {
                            Color.parseColor("#FFFFFF")
                        }
                    )

                    val statusIcon = binding.ivBookingDetailStatus
                    val actionText = binding.tvBookingDetailAction

                    // Details always start with place, duration and level. A null scaleDifficulty
                    // or a null level name still yields a level row, just with empty text.
                    val bookingInfoList = arrayListOf(
                        BookingInfo2(
                            it.room.room, BookingInfoType.BOOKING_INFO_PLACE
                        ),
                        BookingInfo2(
                            "${it.duration}min", BookingInfoType.BOOKING_INFO_DURATION
                        ),
                        it.scaleDifficulty?.let { level ->
                            BookingInfo2(
                                level.name ?: "",
                                BookingInfoType.BOOKING_INFO_LEVEL
                            )
                        } ?: BookingInfo2("", BookingInfoType.BOOKING_INFO_LEVEL)
                    )

                    // A credits row is appended only for paid bookings with a positive credit
                    // amount; zero credits adds nothing.
                    if (it.bookingInfo.isPayment && it.bookingInfo.amountCredits > 0) {
                        bookingInfoList.add(
                            BookingInfo2(
                                holder.itemView.context.getString(
                                    R.string.txt_num_credits, it.bookingInfo.amountCredits.toString()
                                ),
                                BookingInfoType.BOOKING_INFO_PREMIUM
                            )
                        )
                    }

                    // Missing name parts become empty strings. With both parts null, fullName is "
                    // ", which trims to empty and adds no row. With only one part present the row
                    // is still added, with a stray space.
                    val fullName = "%s %s".format(it.staff?.name ?: "", it.staff?.lastName ?: "")

                    if (fullName.trim().isNotEmpty()) {
                        // The staff row is inserted at index 0 so it comes ahead of place. With
                        // every optional row present the list holds five entries: staff, place,
                        // duration, level and credits.
                        bookingInfoList.add(
                            0,
                            BookingInfo2(fullName, BookingInfoType.BOOKING_INFO_TECHNICAL)
                        )
                    }

                    // Each entry adds a separator and then a header row whose label and icon come
                    // from its BookingInfoType, so n entries add 2n views to the details area.
                    bookingInfoList.forEach { bookingInfo ->
                        binding.lyBookingDetailContent.addView(
                            holder.inflater.inflate(R.layout.item_separator, null, false),
                            separatorParams
                        )
                        val headerBinding = ExerciseHeaderBinding.inflate(holder.inflater)
                        headerBinding.headerText.text =
                            headerBinding.root.context.getString(bookingInfo.type.resourceString)
                        headerBinding.infoText.text = bookingInfo.info
                        headerBinding.iconImage.setImageResource(bookingInfo.type.resourceImage)
                        binding.lyBookingDetailContent.addView(headerBinding.root)
                    }

                    // The expanded state is applied again after the details are built, always with
                    // the zero-duration rotation.
                    if (selectedActivityIds.contains(it.id)) {
                        val rotate = AnimationUtils.loadAnimation(
                            binding.ivBookingDetailArrow.context, R.anim.anim_rotate_right
                        )
                        rotate.duration = 0L
                        binding.ivBookingDetailArrow.startAnimation(rotate)
                        binding.lyBookingDetailContent.visibility = View.VISIBLE
                    }

                    // The action block is inflated detached, with a null parent, and is added to
                    // the details area only after the state switch has configured it.
                    val actionButtonBinding =
                        ItemBookingDetailButtonBinding.inflate(holder.inflater, null, false)
                    actionButtonBinding.setProgressValue(holder.backgroundColor)
                    actionButtonBinding.setTextColorValue(holder.textColor)
                    val actionButton = actionButtonBinding.btnBookingDetailAction
                    val descriptionButton = actionButtonBinding.btnDescription
                    // The description button shows only when the activity has a non-empty
                    // description.
                    if (!it.activity.description.isNullOrEmpty()) {
                        descriptionButton.setOnClickListener(
                            DescriptionClickListener(
                                11, listener, it
                            )
                        )
                        descriptionButton.visibility = View.VISIBLE
                    } else {
                        descriptionButton.visibility = View.GONE
                    }

                    // State 0 hides the action button and leaves the status icon and action text
                    // as inflated. Any non-zero code not matched below keeps the button visible,
                    // with its inflated text and no click listener.
                    if (it.bookingState != 0) {
                        actionButton.visibility = View.VISIBLE
                        // Each known code sets its own mix of status icon, status text and button.
                        // In most branches a non-blank orderBookingWaitText replaces the default
                        // status text.
                        when (it.bookingState) {
                            3 -> {
                                statusIcon.setImageResource(R.drawable.ic_check_circle)
                                DrawableCompat.setTint(
                                    statusIcon.drawable,
                                    ContextCompat.getColor(statusIcon.context, R.color.status_green)
                                )
                                actionText.text = if (it.orderBookingWaitText.isNullOrBlank())
                                    actionText.context.getString(R.string.txt_reserved) else it.orderBookingWaitText

                                // Seat display order: a non-null places list is shown in a grid
                                // set up by configurePlaceGrid with seatByRow. Otherwise a
                                // non-null bookingPlaceMap is drawn with Compose in composeBottom.
                                // With neither present, the placeholder is hidden.
                                val places = it.places
                                if (places != null) {
                                    holder.configurePlaceGrid(
                                        actionButtonBinding.gridView,
                                        it.bookingInfo.seatByRow
                                    )
                                    actionButtonBinding.gridView.adapter = SeatPlaceAdapter(
                                        places,
                                        holder.backgroundColor,
                                        holder.textColor
                                    )
                                    // A disabled grid makes the seat display read-only.
                                    actionButtonBinding.gridView.isEnabled = false
                                } else it.bookingPlaceMap?.let { bookingPlaceMap ->
                                    with(actionButtonBinding) {
                                        startLayout.visibility = View.GONE
                                        endLayout.visibility = View.GONE
                                        composeBottom.removeAllViews()
                                        composeTop.visibility = View.GONE
                                        composeBottom.setContent {
                                            holder.PlaceMapComposable(bookingPlaceMap)
                                        }
                                        composeBottom.visibility = View.VISIBLE
                                    }
                                } ?: run { actionButtonBinding.placeholder.visibility = View.GONE }

                                // Code 3 gets a clickable button in the cancel colour that reports
                                // the schedule and adapter position through
                                // BookingActionClickListener.
                                actionButton.text = it.bookingStateText
                                actionButton.backgroundTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        actionButton.context, R.color.background_booking_button_cancel
                                    )
                                )
                                actionButton.setOnClickListener(
                                    BookingActionClickListener(listener, it, position)
                                )
                            }
                            // Code 4 changes only the icon and the text; the button stays visible
                            // with no listener.
                            4 -> {
                                statusIcon.setImageResource(R.drawable.ic_status_cross)
                                DrawableCompat.setTint(
                                    statusIcon.drawable,
                                    ContextCompat.getColor(statusIcon.context, R.color.status_red)
                                )
                                actionText.text = if (it.orderBookingWaitText.isNullOrBlank())
                                    actionText.context.getString(R.string.txt_canceled) else it.orderBookingWaitText
                            }
                            // Code 6 clears the icon and shows seats or the map like code 3. It
                            // then disables a grey button, and the button's label doubles as the
                            // status text when there is no custom text.
                            6 -> {
                                statusIcon.setImageDrawable(null)

                                val places = it.places
                                if (places != null) {
                                    holder.configurePlaceGrid(
                                        actionButtonBinding.gridView,
                                        it.bookingInfo.seatByRow
                                    )
                                    actionButtonBinding.gridView.adapter = SeatPlaceAdapter(
                                        places,
                                        holder.backgroundColor,
                                        holder.textColor
                                    )
                                    actionButtonBinding.gridView.isEnabled = false
                                } else it.bookingPlaceMap?.let { bookingPlaceMap ->
                                    with(actionButtonBinding) {
                                        startLayout.visibility = View.GONE
                                        endLayout.visibility = View.GONE
                                        composeBottom.removeAllViews()
                                        composeBottom.setContent {
                                            holder.PlaceMapComposable(bookingPlaceMap)
                                        }
                                        composeBottom.visibility = View.VISIBLE
                                    }
                                } ?: run { actionButtonBinding.placeholder.visibility = View.GONE }

                                actionButton.text = it.bookingStateText
                                actionText.text = if (it.orderBookingWaitText.isNullOrBlank())
                                    it.bookingStateText else it.orderBookingWaitText
                                actionButton.backgroundTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(actionButton.context, R.color.lightGrayButton)
                                )
                                actionButton.isEnabled = false
                            }
                            // Code 8 shows only a disabled grey button. actionText is not set, and
                            // neither seats nor the map are shown.
                            8 -> {
                                statusIcon.setImageDrawable(null)
                                actionButton.text = it.bookingStateText
                                actionButton.isEnabled = false
                                actionButton.backgroundTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(actionButton.context, R.color.lightGrayButton)
                                )
                                actionButtonBinding.placeholder.visibility = View.GONE
                            }
                            // Code 12 uses the holder's background and text colours and sends
                            // clicks to ReservationCancelListener; the status icon is left as
                            // inflated.
                            12 -> {
                                actionText.text = if (it.orderBookingWaitText.isNullOrBlank())
                                    it.bookingStateText else it.orderBookingWaitText
                                actionButtonBinding.placeholder.visibility = View.GONE

                                actionButton.text = it.bookingStateText
                                actionButton.backgroundTintList =
                                    ColorStateList.valueOf(holder.backgroundColor)
                                actionButton.setTextColor(ColorStateList.valueOf(holder.textColor))
                                actionButton.setOnClickListener(
                                    ReservationCancelListener(listener, it)
                                )
                            }
                            // Code 13 disables a grey button labelled with txt_wait_to_access. For
                            // streaming sessions it also shows the start time in
                            // tvAccessStreaming.
                            13 -> {
                                statusIcon.setImageDrawable(null)
                                actionText.text = if (it.orderBookingWaitText.isNullOrBlank())
                                    it.bookingStateText else it.orderBookingWaitText
                                actionButtonBinding.placeholder.visibility = View.GONE

                                if (it.bookingInfo.isStreaming) {
                                    actionButtonBinding.tvAccessStreaming.text =
                                        actionButtonBinding.root.context.getString(
                                            R.string.txt_hour_broadcast, it.timeStart
                                        )
                                    actionButtonBinding.tvAccessStreaming.visibility = View.VISIBLE
                                }

                                actionButton.text =
                                    actionButton.context.getString(R.string.txt_wait_to_access)
                                actionButton.backgroundTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(actionButton.context, R.color.lightGrayButton)
                                )
                                actionButton.isEnabled = false
                            }
                            // Code 15 shows the yellow check and sets actionText straight from
                            // orderBookingWaitText, with no default. Its button cancels through
                            // WaitingListCancelListener.
                            15 -> {
                                statusIcon.setImageResource(R.drawable.ic_check_circle_yellow)
                                actionText.text = it.orderBookingWaitText

                                val places = it.places
                                if (places != null) {
                                    holder.configurePlaceGrid(
                                        actionButtonBinding.gridView,
                                        it.bookingInfo.seatByRow
                                    )
                                    actionButtonBinding.gridView.adapter = SeatPlaceAdapter(
                                        places,
                                        holder.backgroundColor,
                                        holder.textColor
                                    )
                                    actionButtonBinding.gridView.isEnabled = false
                                } else it.bookingPlaceMap?.let { bookingPlaceMap ->
                                    with(actionButtonBinding) {
                                        startLayout.visibility = View.GONE
                                        endLayout.visibility = View.GONE
                                        // Both Compose containers are cleared and composeTop is
                                        // hidden, so the map appears only in composeBottom.
                                        composeTop.removeAllViews()
                                        composeTop.visibility = View.GONE
                                        composeBottom.removeAllViews()
                                        composeBottom.visibility = View.VISIBLE
                                        composeBottom.setContent {
                                            holder.PlaceMapComposable(bookingPlaceMap)
                                        }
                                    }
                                } ?: run { actionButtonBinding.placeholder.visibility = View.GONE }

                                actionButton.text = it.bookingStateText
                                actionButton.backgroundTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        actionButton.context, R.color.background_booking_button_cancel
                                    )
                                )
                                actionButton.setOnClickListener(
                                    WaitingListCancelListener(listener, it)
                                )
                            }
                            // Code 16 falls back to txt_workout for actionText and shows seats or
                            // the map. Its button uses the holder's colours and goes through
                            // BookingClickListener.
                            16 -> {
                                actionText.text = if (it.orderBookingWaitText.isNullOrBlank())
                                    holder.itemView.context.getText(R.string.txt_workout) else it.orderBookingWaitText

                                val places = it.places
                                if (places != null) {
                                    holder.configurePlaceGrid(
                                        actionButtonBinding.gridView,
                                        it.bookingInfo.seatByRow
                                    )
                                    actionButtonBinding.gridView.adapter = SeatPlaceAdapter(
                                        places,
                                        holder.backgroundColor,
                                        holder.textColor
                                    )
                                    actionButtonBinding.gridView.isEnabled = false
                                } else it.bookingPlaceMap?.let { bookingPlaceMap ->
                                    with(actionButtonBinding) {
                                        startLayout.visibility = View.GONE
                                        endLayout.visibility = View.GONE

                                        composeBottom.removeAllViews()

                                        composeTop.visibility = View.GONE
                                        composeBottom.setContent {
                                            holder.PlaceMapComposable(bookingPlaceMap)
                                        }
                                        composeBottom.visibility = View.VISIBLE
                                    }
                                } ?: run { actionButtonBinding.placeholder.visibility = View.GONE }

                                actionButton.text = it.bookingStateText
                                actionButton.backgroundTintList =
                                    ColorStateList.valueOf(holder.backgroundColor)
                                actionButton.setTextColor(ColorStateList.valueOf(holder.textColor))
                                actionButton.setOnClickListener(
                                    BookingClickListener(13, listener, it)
                                )
                            }
                        }
                    } else {
                        // With state 0 the action block is still added below, just without its
                        // button.
                        actionButton.visibility = View.GONE
                    }

                    // The details area ends up in this order: info rows, separator, action block,
                    // separator, favourites block.
                    binding.lyBookingDetailContent.addView(
                        holder.inflater.inflate(R.layout.item_separator, null, false),
                        separatorParams
                    )
                    binding.lyBookingDetailContent.addView(actionButtonBinding.root)

                    val favoriteButtonBinding =
                        ItemBookingDetailFavoritesBinding.inflate(holder.inflater, null, false)
                    favoriteButtonBinding.setProgressValue(holder.backgroundColor)
                    val favoriteSwitch = favoriteButtonBinding.compactSwitch
                    // The switch is checked before its listener is attached, so restoring the
                    // stored favourite state does not fire ScheduleActivityListener. A
                    // non-favourite keeps the switch's inflated state.
                    if (it.favorite) {
                        favoriteSwitch.isChecked = it.favorite
                        // The favourite icon is only ever made visible here and never hidden; this
                        // works because the row was freshly inflated in this bind.
                        binding.favoriteIcon.visibility = View.VISIBLE
                    }
                    favoriteSwitch.setOnCheckedChangeListener(
                        ScheduleActivityListener(
                            listener, it, favoriteSwitch, position
                        )
                    )
                    binding.lyBookingDetailContent.addView(
                        holder.inflater.inflate(R.layout.item_separator, null, false),
                        separatorParams
                    )
                    binding.lyBookingDetailContent.addView(favoriteButtonBinding.root)
                    // Rows are appended in the order of the group's schedule list.
                    schedulesLayout.addView(binding.root)
                }
            }
        }
    }

    /**
     * Inflates the date-group layout without attaching it, because RecyclerView attaches item
     * views itself, and tints it with the adapter's button background colour. The inflater and
     * both colours then go to the holder for use in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = with(parent) {
        val inflater = LayoutInflater.from(context)
        ReservationViewHolder(
            inflater, ItemDateMyReservationBinding.inflate(inflater, this, false).apply {
                setProgressValue(buttonBackgroundColor)
            }, buttonBackgroundColor, buttonTextColor
        )
    }
}
