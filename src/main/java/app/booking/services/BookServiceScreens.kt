/*
 * Shows the time slots for one bookable service in a scrolling list, and drives booking and
 * cancelling through a view model. ServiceSlots holds no state: it lays out a header, a detail
 * block, and either one row per slot or an empty placeholder, and reports taps through callbacks.
 * BookServiceFlow collects the view model's detail and UI state flows, passes the professionals
 * and slots into ServiceSlots, and turns each callback into a view-model call. Boolean flags in
 * the UI state decide which dialog is visible, plus one locally held slot for the cancel
 * confirmation. Most dialog buttons end by calling dismissDialogs or initUI(null).
 */
package app.booking.services

import app.ui.dialog.DialogType
import app.ui.dialog.ShowDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bookservice.BookServiceViewModel
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.uimodel.services.BookWebDestination
import com.zalnerix.common.entities.uimodel.services.SlotInTime
import com.zalnerix.common.entities.uimodel.services.StaffUI
import dialogs.ChoiceDialog
import dialogs.ConfirmDialog
import dialogs.InfoDialog
import androidx.compose.ui.graphics.Color
import app.ui.components.LoadingIndicator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Everything arrives as parameters, so the caller owns selection, filtering and loading. A null
 * slot list and an empty one render the same way.
 */
@Composable
fun ServiceSlots(
    centerId: Long,
    memberId: Long,
    isCentimetersEnabled: Boolean = false,
    selectedService: ServiceIntoCategoryDto,
    staffList: List<StaffUI>?,
    slots: List<SlotInTime>?,
    onSlotClick: (SlotInTime) -> Unit,
    onSlotSelect: (SlotInTime) -> Unit,
    onDaySelect: (String) -> Unit,
    onStaffSelect: (String, Boolean) -> Unit,
    onBack: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.gray))
    ) {
        // The bottom padding keeps the last slot row clear of the bottom edge.
        LazyColumn(modifier = Modifier.padding(bottom = 24.dp)) {
            item {
                ServiceDetailHeader(
                    service = selectedService,
                    onBack = onBack
                )
            }
            // The detail item takes onDaySelect as its category-click callback and onStaffSelect
            // as its professional-click callback, so day and staff changes leave the list through
            // this item.
            item {
                ServiceDetailItem(
                    service = selectedService,
                    textColor = centerId,
                    changedFlags = 0,
                    selected = isCentimetersEnabled,
                    onCategoryClick = onDaySelect,
                    staffList = staffList,
                    onProfessionalClick = onStaffSelect
                ).invoke(this)
            }
            item {
                Spacer(modifier = Modifier.height(12.dp))
            }
            // isNullOrEmpty carries a Kotlin contract, so slots is smart-cast to non-null inside
            // this branch.
            if (!slots.isNullOrEmpty()) {
                // Each row is built from its index, and each row receives the whole slot list
                // together with that index.
                items(slots.size) { index ->
                    SlotItemContent(
                        slots,
                        centerId,
                        memberId,
                        0,
                        onSlotSelect,
                        onSlotClick
                    ).invoke(this, index)
                }
            } else {
                // Shown whenever there is nothing to list, including before the detail state has
                // loaded any slots.
                item {
                    EmptySlots()
                }
            }
        }
    }
}

/**
 * By default Koin supplies the view model, with the service id passed as a definition parameter.
 */
@Composable
fun BookServiceFlow(
    centerId: Long,
    memberId: Long,
    serviceItem: ServiceIntoCategoryDto,
    vm: BookServiceViewModel = koinViewModel { parametersOf(serviceItem.id) },
    onNavToBookWebDestination: (BookWebDestination) -> Unit,
    onBack: () -> Unit,
) {
    // Each new emission from either flow recomposes this function, which re-reads every dialog
    // flag below.
    val detailState by vm.detailState.collectAsState()
    val uiState by vm.uiState.collectAsState()
    val context = LocalContext.current
    // Slot the user asked to cancel; while set, the cancel confirmation is shown
    var slotToCancel by remember { mutableStateOf<SlotInTime?>(null) }
    // True whenever the unit setting's text is anything other than "cm". For example, "cm" gives
    // false. The setting is read again on every recomposition.
    val isCentimetersEnabled =
        vm.settingsRepository.getUnitSettings().centimetersText != "cm"
    // Both values are null while slotAndProfessionals is null, which ServiceSlots shows as the
    // empty placeholder.
    val staffList = detailState.slotAndProfessionals?.professionals
    val slots = detailState.slotAndProfessionals?.slotsInTime

    // A slot click selects the slot in the view model. onSlotSelect only stores the slot locally
    // to open the cancel confirmation, and the view model is not called until that dialog is
    // confirmed.
    ServiceSlots(
        centerId = centerId,
        memberId = memberId,
        isCentimetersEnabled = isCentimetersEnabled,
        selectedService = serviceItem,
        staffList = staffList,
        slots = slots,
        onSlotClick = {
            vm.selectSlot(it)
        },
        onSlotSelect = {
            slotToCancel = it
        },
        onDaySelect = {
            vm.initUI(it)
        },
        onStaffSelect = { staffCode, isSelected ->
            vm.filterSlotsAndProfessionals(staffCode, isSelected)
        },
        onBack = onBack
    )

    // While loading is true, a full-size white box holding the indicator is emitted after the
    // list.
    if (uiState.loading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
        ) {
            LoadingIndicator(
                color = Color(centerId.toULong())
            )
        }
    }

    // Shows the message text held in the UI state, and dismissDialogs clears the flag.
    InfoDialog(
        show = uiState.showInfoDialog,
        title = stringResource(R.string.txt_book_service_date_title),
        message = uiState.dialogMessage ?: "",
        buttonText = stringResource(R.string.btn_txt_it_is_understood),
        color = centerId,
        onClick = { vm.dismissDialogs() }
    )

    // Confirming books uiState.selectedSlot with false as the third argument, and does nothing if
    // no slot is selected. This handler does not call dismissDialogs itself.
    ConfirmDialog(
        show = uiState.showConfirmBooking,
        title = stringResource(R.string.txt_delete_exersice_title),
        message = stringResource(R.string.txt_book_service_date_msg),
        confirmText = stringResource(R.string.btn_txt_confirm),
        cancelText = stringResource(R.string.btn_txt_cancel),
        color = centerId,
        onConfirm = {
            uiState.selectedSlot?.let { vm.bookService(it, serviceItem, false) }
        },
        onCancel = { vm.dismissDialogs() }
    )

    // Navigates to the credits pack destination first, then dismisses the dialog, so both happen
    // in that order on one tap.
    ConfirmDialog(
        show = uiState.showCreditsDialog,
        title = stringResource(R.string.txt_services_premium),
        message = uiState.dialogMessage ?: "",
        confirmText = stringResource(R.string.btn_txt_acquire_credits),
        cancelText = stringResource(R.string.txt_skip_modal),
        color = centerId,
        onConfirm = {
            onNavToBookWebDestination(BookWebDestination.SHOW_CREDITS_PACK)
            vm.dismissDialogs()
        },
        onCancel = { vm.dismissDialogs() }
    )

    // Offers three exits: the subscriptions destination, redeeming credits, or dismissing. Every
    // one of them ends in dismissDialogs.
    ChoiceDialog(
        show = uiState.showRedeemDialog,
        title = stringResource(R.string.txt_services_premium),
        message = stringResource(R.string.txt_book_service_date_msg2),
        firstButtonText = stringResource(R.string.btn_show_fee),
        secondButtonText = stringResource(R.string.txt_redeem_credits),
        color = centerId,
        onFirstClick = {
            onNavToBookWebDestination(BookWebDestination.SHOW_SUBSCRITIONS)
            vm.dismissDialogs()
        },
        onSecondClick = {
            val selectedSlot = uiState.selectedSlot
            if (selectedSlot != null) {
                // This is the same booking call as in the confirm dialog above, but with true
                // instead of false. The flag is the only difference between the two booking paths.
                vm.bookService(selectedSlot, serviceItem, true)
            }
            vm.dismissDialogs()
        },
        cancelText = stringResource(R.string.btn_txt_cancel),
        onCancel = { vm.dismissDialogs() }
    )

    // Shown when the UI state asks for a subscription. Confirming navigates to the subscriptions
    // destination and then dismisses.
    ConfirmDialog(
        show = uiState.showSubscriptionDialog,
        title = stringResource(R.string.txt_services_premium),
        message = stringResource(R.string.txt_book_service_date_msg4),
        confirmText = stringResource(R.string.btn_show_fee),
        cancelText = stringResource(R.string.btn_txt_cancel),
        color = centerId,
        onConfirm = {
            onNavToBookWebDestination(BookWebDestination.SHOW_SUBSCRITIONS)
            vm.dismissDialogs()
        },
        onCancel = { vm.dismissDialogs() }
    )

    // onCancel does nothing, so only the confirm button clears this flag.
    ConfirmDialog(
        show = uiState.showDateInfoDialog,
        title = stringResource(R.string.txt_book_service_date_title),
        message = stringResource(R.string.txt_book_service_date_msg3),
        confirmText = stringResource(R.string.btn_txt_it_is_understood),
        cancelText = "",
        color = centerId,
        onConfirm = { vm.dismissDialogs() },
        onCancel = {}
    )

    // Visibility is driven by local state rather than the view model. Confirming sends the stored
    // slot to cancelBooking and then clears it, which hides the dialog. Cancelling only clears it,
    // and the view model is never told.
    ConfirmDialog(
        show = slotToCancel != null,
        title = stringResource(R.string.txt_delete_exersice_title),
        message = stringResource(R.string.txt_cancel_services_msg),
        confirmText = stringResource(R.string.btn_txt_confirm),
        cancelText = stringResource(R.string.btn_txt_cancel),
        color = centerId,
        onConfirm = {
            slotToCancel?.let { vm.cancelBooking(it) }
            slotToCancel = null
        },
        onCancel = { slotToCancel = null }
    )

    // Visible while the first value of the bookedSuccess pair is true. The calendar button
    // force-unwraps the second value, so that value must be non-null whenever the first is true,
    // or a NullPointerException is thrown. All three exits call initUI(null).
    ShowDialog(
        visible = uiState.bookedSuccess.first,
        onClickClose = { vm.initUI(null) },
        headerText = stringResource(R.string.txt_congratulations),
        type = DialogType.SUCCESS,
        text1 = stringResource(R.string.txt_booked_success),
        text2 = stringResource(R.string.txt_quest_add_to_calendar),
        buttonText = stringResource(R.string.txt_add_to_calendar),
        onClickButton = {
            val data = uiState.bookedSuccess.second!!
            addToDeviceCalendar(context, data)
            vm.initUI(null)
        },
        secondaryButtonText = stringResource(R.string.txt_not_neccesary),
        onClickSecondaryButton = { vm.initUI(null) }
    )

    // Closing through either the close control or the button calls initUI(null), the same reset
    // used after a successful booking.
    ShowDialog(
        visible = uiState.showCancelSuccess,
        onClickClose = { vm.initUI(null) },
        headerText = stringResource(R.string.txt_congratulations),
        type = DialogType.SUCCESS,
        text1 = stringResource(R.string.txt_cancel_services_success_msg),
        text2 = "",
        buttonText = stringResource(R.string.btn_txt_it_is_understood),
        onClickButton = { vm.initUI(null) }
    )
}
