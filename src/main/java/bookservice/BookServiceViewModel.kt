/*
 * Holds the state for booking one service: the day's slots and professionals, a staff filter over
 * them, and the dialogs and outcomes of booking or cancelling. Two StateFlows carry it: a detail
 * state with the slot data or a load error, and an event state with loading, dialog flags and
 * results. Helper job classes receive this view model and work through its internal mutable flows
 * and fields. Booking and cancelling call the repository on the IO dispatcher, then write a fresh
 * event state, so each write drops every flag set before it.
 */
package bookservice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.services.ServicesRepository
import com.zalnerix.common.entities.api.services.BookServiceRequest
import com.zalnerix.common.entities.api.services.CancelBookedRequest
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.uimodel.services.SlotInTime
import com.zalnerix.common.entities.uimodel.services.SlotsAndProfessionals
import com.zalnerix.common.entities.uimodel.timetablebooking.SendCalendarData
import result.Result
import repository.CentersRepository
import repository.SettingsRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * idService is kept as serviceId and is sent with every booking and cancel request.
 */
class BookServiceViewModel(
    idService: String,
    val settingsRepository: SettingsRepository,
    internal val servicesRepository: ServicesRepository,
    private val centersRepository: CentersRepository,
) : ViewModel() {
    /**
     * An empty set means no staff filter is applied.
     */
    internal var selectedStaffIds: HashSet<String> = hashSetOf()
    val serviceId = idService

    var currentDate: String? = null
    /**
     * This is the unfiltered data that the no-argument filterSlotsAndProfessionals reads; while it
     * is null, filtering returns two empty lists.
     */
    internal var slotsAndProfessionals: SlotsAndProfessionals? = null

    var selectedSlot: SlotInTime? = null

    private val _detailState = MutableStateFlow<DetailServiceUiState>(
        DetailServiceUiState()
    )
    val detailState = _detailState.asStateFlow()
    /**
     * The internal getters hand the mutable flows to the helper classes built with this view
     * model, while the UI sees read-only flows.
     */
    internal val mutableDetailState get() = _detailState

    data class DetailServiceUiState(
        val loading: Boolean = false,
        val slotAndProfessionals: SlotsAndProfessionals? = null,
        val responseError: Boolean = false,
        val responseErrorMessage: String? = null
    )

    private val _eventState = MutableStateFlow(DetailServiceUiEvent())
    val eventState = _eventState.asStateFlow()
    internal val mutableEventState get() = _eventState
    val uiState get() = eventState

    data class DetailServiceUiEvent(
        val loading: Boolean = false,
        val showConfirmationBook: Boolean = false,
        val slotService: SlotInTime? = null,
        val showSubOrBuyCreditsPack: Boolean = false,
        val showSubscription: Boolean = false,
        val showNoWay: Boolean = false,
        val showInsufficientCredits: Boolean = false,
        val bookedSuccess: Pair<Boolean, SendCalendarData?> = Pair(false, null),
        val cancelSuccess: Boolean = false,
        val responseError: Boolean = false,
        val responseErrorMessage: String? = null
    ) {
        /**
         * These getters read the same fields under other names, so showDateInfoDialog is true
         * exactly when showNoWay is.
         */
        val showConfirmBooking get() = showConfirmationBook
        val selectedSlot get() = slotService
        val showRedeemDialog get() = showSubOrBuyCreditsPack
        val showSubscriptionDialog get() = showSubscription
        val showDateInfoDialog get() = showNoWay
        val showCreditsDialog get() = showInsufficientCredits
        val showInfoDialog get() = responseError
        val dialogMessage get() = responseErrorMessage
        val showCancelSuccess get() = cancelSuccess
    }

    init {
        initUI()
    }

    /**
     * With staff A and B and the selection {A}, only A's slots are kept, and A gets isSelected
     * true while B gets false. With the selection {C} and no slots for C, no slot matches, so the
     * full slot list is returned while the flags are still set from the selection.
     */
    internal fun filterSlotsAndProfessionals(): SlotsAndProfessionals {
        val slotsAndProf = slotsAndProfessionals
            ?: return SlotsAndProfessionals(listOf(), listOf())
        // With no selection the source object is returned as it is, and its isSelected flags are
        // left unchanged.
        return if (selectedStaffIds.isEmpty()) {
            slotsAndProf
        } else {
            val resultSlotInTime =
                slotsAndProf.slotsInTime.filter { selectedStaffIds.contains(it.idStaff) }
            val prof = slotsAndProf.professionals.map {
                it.copy(
                    isSelected = selectedStaffIds.contains(it.idStaff)
                )
            }
            SlotsAndProfessionals(
                slotsInTime = if (resultSlotInTime.isEmpty()) slotsAndProf.slotsInTime else resultSlotInTime,
                professionals = prof
            )
        }
    }

    fun initUI(date: String? = null) {
        viewModelScope.launch {
            launch {
                // Once the detail state holds an error flag or message, this call and later ones
                // do nothing, even with a new date, until that state is cleared.
                if (!(_detailState.value.responseError || _detailState.value.responseErrorMessage != null)) {
                    SlotsInDaySelectedJob(
                        viewModel = this@BookServiceViewModel,
                        date
                    ).invoke()
                }
            }
        }
    }

    /**
     * The staff filter is changed only through UpdateProfessionalSelection, which gets this view
     * model and the staff id.
     */
    fun filterSlotsAndProfessionals(staffId: String, selected: Boolean) =
        UpdateProfessionalSelection(selected, this, staffId).invoke()

    fun selectSlot(slot: SlotInTime) = ShowBookConfirmation(this, slot).invoke()

    fun dismissDialogs() = resetState()

    fun cancelBooking(slot: SlotInTime) = cancelBookedService(slot)

    /**
     * This swaps in a default event, which clears loading, every dialog flag and any booking or
     * cancel result at once.
     */
    fun resetState() {
        viewModelScope.launch {
            _eventState.value = DetailServiceUiEvent()
        }
    }

    fun bookService(
        slot: SlotInTime,
        serviceInfo: ServiceIntoCategoryDto,
        useSubscriptionCredits: Boolean,
    ) {
        viewModelScope.launch {
            // A new event with only loading set also clears any dialog left over from an earlier
            // step.
            _eventState.value = DetailServiceUiEvent(loading = true)
            val result = withContext(Dispatchers.IO) {
                val body = BookServiceRequest(
                    action = slot.action,
                    idStaff = slot.idStaff,
                    date = slot.date,
                    // the schedule id is only sent for action 4
                    idScheduleService = if (slot.action == 4) slot.idScheduleService else null,
                    useSubscriptionCredits = useSubscriptionCredits
                )
                servicesRepository.bookService(serviceId = serviceId, request = body)
            }
            if (result is Result.Success) {
                val calendar = Calendar.getInstance()
                val dateTimeString = slot.date
                val timeZoneString = settingsRepository.getTimeZone().timeZoneByIana
                val defaultLocale = Locale.getDefault()
                // slot.date has to match this UTC pattern, or parse throws.
                val dateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", defaultLocale).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                // slot.date is UTC; its day is read in the center's zone, like timeSlot.
                calendar.timeZone = TimeZone.getTimeZone(timeZoneString)
                calendar.time = dateFormat.parse(dateTimeString)
                // timeSlot is split as "start - end" with hours and minutes after each. For "09:30
                // - 10:15", the start is 9 and 30 and the end is 10 and 15.
                val timeParts = slot.timeSlot.split("-")
                val startTimeParts = timeParts[0].trim().split(":")
                val endTimeParts = timeParts[1].trim().split(":")
                val result = SendCalendarData(
                    title = serviceInfo.name,
                    year = calendar.get(Calendar.YEAR),
                    month = calendar.get(Calendar.MONTH) + 1,
                    day = calendar.get(Calendar.DAY_OF_MONTH),
                    startHour = startTimeParts[0].toInt(),
                    startMinute = startTimeParts[1].toInt(),
                    endHour = endTimeParts[0].toInt(),
                    endMinute = endTimeParts[1].toInt(),
                    centerId = centersRepository.getCenterId(),
                    description = serviceInfo.description
                )
                // loading stays true in the success event, and the calendar data travels in
                // bookedSuccess.
                _eventState.value = DetailServiceUiEvent(
                    loading = true,
                    bookedSuccess = Pair(true, result)
                )
            } else if (result is Result.Failure) {
                // The failure goes to BookResultHandler in a child coroutine, and that child is
                // the scope passed to it.
                launch {
                    BookResultHandler(
                        scope = this,
                        result = result,
                        viewModel = this@BookServiceViewModel
                    ).invoke()
                }
            }
        }
    }

    fun cancelBookedService(time: SlotInTime) {
        viewModelScope.launch {
            _eventState.value = DetailServiceUiEvent(loading = true)
            val result = withContext(Dispatchers.IO) {
                val body = CancelBookedRequest(
                    action = time.action,
                    idScheduleService = time.idScheduleService,
                )
                servicesRepository.cancelBookedService(serviceId = serviceId, request = body)
            }
            // Unlike bookService, every result that is not a Success goes to BookResultHandler
            // here.
            if (result is Result.Success) {
                // This success event has loading false, so the loading state ends with the success
                // flag.
                _eventState.value = DetailServiceUiEvent(cancelSuccess = true)
            } else {
                launch {
                    BookResultHandler(
                        scope = this,
                        result = result,
                        viewModel = this@BookServiceViewModel
                    ).invoke()
                }
            }
        }
    }
}
