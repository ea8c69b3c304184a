/*
 * Builds the screen for cancelling a booked service. CancelBookingScreen gathers colors, strings
 * and the view model's state flows, then passes them to ScaffoldContent. The bottom bar shows
 * either an online-access button or a cancel button. The cancel button only sets showDialog, and
 * the confirm dialog then launches the cancellation in the view model's scope. Once
 * isServiceCancelled turns true, a success dialog appears, and both of its buttons close the
 * screen. Cancel reasons are requested again on every resume and on pull-to-refresh.
 */
package app.booking.services

import app.booking.services.ServicesLoadingOrContent as CancelBookingContent
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.booking.args.CancelServiceArgs
import dialogs.ConfirmDialog
import app.ui.dialog.DialogType
import app.ui.dialog.ShowDialog
import app.components.ButtonState
import components.PrimaryButton
import app.util.compareDates
import app.util.getCurrentDate
import bookservice.DetailsServiceState
import bookservice.DetailsServiceViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable; the view model comes from Koin unless the caller passes one in.
 */
@Composable
fun CancelBookingScreen(
    viewModel: DetailsServiceViewModel = koinViewModel(),
    args: CancelServiceArgs,
    onClickClose: () -> Unit,
) {
    // Shared with CancelServiceAction, which toggles it around a refresh; its value sets the
    // initial swipe-refresh state.
    val loading = remember { mutableStateOf(false) }
    val localContext = LocalContext.current
    val linkError = stringResource(R.string.txt_external_activities_url_error)
    val appTheme = viewModel.settingsRepository.colors.primaryColor()
    val colorTheme = viewModel.settingsRepository.colors.secondaryColor()
    // Set true by either cancel button and cleared by both confirm-dialog buttons.
    val showDialog = remember { mutableStateOf(false) }

    // Passed on as State rather than read here, so the content composable reads the current value
    // itself.
    val cancelReposition = viewModel.state.collectAsState()
    val cancelSuccess by viewModel.isServiceCancelled.collectAsState()

    ScaffoldContent(
        viewModel,
        args,
        onClickClose,
        loading,
        localContext,
        linkError,
        appTheme,
        colorTheme,
        cancelReposition,
        cancelSuccess,
        showDialog,
    )

    // ON_RESUME also fires on first display, so cancel reasons load on entry and again each time
    // the screen returns to the foreground. A null idScheduleService is sent as an empty id.
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.cancelReason(
                args.booking.idScheduleService.orEmpty(),
                DiaryActivityActions.Companion.getType(args.booking.idType),
            )
        }
    }
}

/**
 * Split out from CancelBookingScreen so that all state and resources arrive as parameters.
 */
@Composable
private fun ScaffoldContent(
    viewModel: DetailsServiceViewModel,
    args: CancelServiceArgs,
    onClickClose: () -> Unit,
    loading: MutableState<Boolean>,
    localContext: Context,
    linkError: String,
    appTheme: Color,
    colorTheme: Color,
    cancelReposition: State<DetailsServiceState>,
    cancelSuccess: Boolean,
    showDialog: MutableState<Boolean>,
) {
    // The value of loading at this point is only the initial refreshing flag.
    val swipeRefreshState = rememberSwipeRefreshState(loading.value)

    Scaffold(
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.gray_2)),
            ) {
                // Only the ACTIVITY_TO_WEB type can offer online access; every other type gets the
                // cancel button.
                if (args.booking.idType == DiaryActivityActions.ACTIVITY_TO_WEB.id) {
                    val booking = args.booking
                    // The booking date must be non-null and match this pattern, or this line
                    // throws. The quoted 'Z' is matched as a literal character, so the time is
                    // read in the device's default time zone.
                    val startDate: Date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                        .parse(booking.date!!)!!
                    // The current time is formatted and re-parsed with the same pattern, so both
                    // dates are interpreted the same way before they are compared.
                    val currentDate: Date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                        .parse(getCurrentDate("yyyy-MM-dd'T'HH:mm:ss'Z'"))
                    // The online access button is only offered while the dates are within 10 of each other
                    if (!compareDates(startDate, currentDate, 10) && !booking.url.isNullOrBlank()) {
                        // Shown only when compareDates returns false and the booking has a
                        // non-blank url.
                        PrimaryButton(
                            stringResource(R.string.btn_txt_external_activities_online_access),
                            ButtonState.ENABLED,
                            Modifier.padding(16.dp),
                            OpenExternalActivityAction(args, localContext, linkError, viewModel),
                            appTheme,
                            colorTheme,
                        )
                    } else {
                        // For a web activity, the fallback is still the cancel button, which opens
                        // the confirm dialog.
                        PrimaryButton(
                            stringResource(R.string.txt_btn_cancel_reservation),
                            ButtonState.ENABLED,
                            Modifier.padding(16.dp),
                            { showDialog.value = true },
                            appTheme,
                            colorTheme,
                        )
                    }
                } else {
                    PrimaryButton(
                        stringResource(R.string.txt_btn_cancel_reservation),
                        ButtonState.ENABLED,
                        Modifier.padding(16.dp),
                        { showDialog.value = true },
                        appTheme,
                        colorTheme,
                    )
                }
            }
        },
    ) { paddingValues ->
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = CancelServiceAction(viewModel, args, loading),
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(colorResource(R.color.white)),
            indicator = { state, trigger -> StateIndicatorContent(appTheme)(state, trigger) },
            content = { CancelBookingContent(appTheme.value.toLong(), cancelReposition, args, viewModel, onClickClose)() },
        )
    }

    // Resolved here because stringResource is composable and cannot be called inside the dialog
    // lambdas.
    val titleDeleteServices = stringResource(R.string.txt_delete_exersice_title)
    val textDeleteServices = stringResource(R.string.txt_cancel_services_msg)
    val txtBtnConfirm = stringResource(R.string.btn_txt_confirm)
    val txtBtnCancel = stringResource(R.string.btn_txt_cancel)

    // Texts for the success dialog that appears after the cancellation succeeds.
    val titleCancel = stringResource(R.string.txt_congratulations)
    val textDeleteSuccess = stringResource(R.string.txt_cancel_services_success_msg)
    val btnTxtUnderstood = stringResource(R.string.btn_txt_it_is_understood)


    // Visibility follows isServiceCancelled. Both the close action and the main button leave the
    // screen through onClickClose.
    ShowDialog(
        cancelSuccess,
        onClickClose = {
            onClickClose()
        },
        headerText = titleCancel,
        type = DialogType.SUCCESS,
        text1 = textDeleteSuccess,
        secondaryButtonText = "",
        buttonText = btnTxtUnderstood,
        onClickButton = {
            onClickClose()
        },
    )
    // The positive action requires idService and idScheduleService to be non-null, or it throws.
    // It replaces the state with the current service and true as the second argument before it
    // starts the cancellation.
    ConfirmDialog(
        onClickNegative = {
            showDialog.value = false
        },
        onClickPositive = {
            showDialog.value = false
            val idService = args.booking.idService!!
            val booking = args.booking
            val idScheduleService = booking.idScheduleService!!
            val idType = booking.idType
            val stateFlow = viewModel.mutableState
            stateFlow.value = DetailsServiceState(stateFlow.value.service, true)
            viewModel.viewModelScope.launch {
                // Launched in viewModelScope, so the call is bound to the view model rather than
                // to this composition.
                viewModel.cancelService(idService, idType, idScheduleService)
            }
        },
        titlePositive = titleDeleteServices,
        text = textDeleteServices,
        btnTextPositive = txtBtnConfirm,
        btnTextNegative = txtBtnCancel,
        statusBarColor = appTheme,
        show = showDialog.value,
    )
}
