/*
 * Shows one requested reward redemption and lets the user cancel it after a confirmation dialog.
 * RedeemDetailScreen reads colours, date format and time zone from RewardsViewModel settings and
 * passes them, with callbacks, into RedeemDetailContent. The content owns the warning-dialog flag,
 * and the screen owns the error-dialog flag, which flows back in as requestedRewardsErrorDialog.
 * Confirming the warning calls onClickCancel, which runs cancelRedeem: success navigates back and
 * failure raises the error dialog. A null redeem makes the screen call onBackClick once instead of
 * drawing anything.
 */
package app.rewards.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.TopBarData
import app.ui.components.TopBarIcon
import app.ui.components.TopBarShadow
import app.ui.dialog.LevelResultDialog
import app.ui.dialog.ResultDialogData
import app.ui.util.AppUtils.bodyTextStyle
import app.ui.util.AppUtils.dateTextStyle
import app.ui.util.AppUtils.pointsTextStyle
import app.ui.util.AppUtils.subtitleTextStyle
import app.ui.util.AppUtils.titleTextStyle
import app.util.AppUtils
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import org.koin.androidx.compose.koinViewModel
import rewards.viewmodels.RewardsViewModel

// Redeem's detail screen

@Suppress("CyclomaticComplexMethod")
@Composable
fun RedeemDetailContent(
    data: RedeemViewData,
    dateFormat: String,
    timeZoneData: TimeZoneData,
    requestedRewardsErrorDialog: Boolean,
    buttonColor: Color,
    buttonTextColor: Color,
    onDismiss: () -> Unit,
    onClick: () -> Unit,
    onClickCancel: () -> Unit
) {

    // Visibility of the cancel-confirmation dialog. The bottom button flips it, and every action
    // of that dialog sets it back to false. It uses plain remember, so it lasts across
    // recompositions but not when the composition is recreated.
    var isShowDialogWarning by remember {
        mutableStateOf(false)
    }

    // The cancel button sits in the Scaffold bottom bar, outside the scrolling Column, so it stays
    // on screen. paddingValues is applied to the Column so the content is not laid out under that
    // bar.
    Scaffold(
        bottomBar = {
            AppUtils.buttonWithText(
                text = stringResource(R.string.btn_txt_detail_rewards_requested_cancel),
                backgroundColor = buttonColor,
                onBackgroundColor = buttonTextColor,
                enable = true,
                onClickButton = {
                    isShowDialogWarning = !isShowDialogWarning
                }
            )
        }
    ) { paddingValues ->

        // Layout of the redeem details

        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        ) {

            // The back arrow calls onClick, which the screen wires to the same onBackClick used
            // after a successful cancel.
            TopBarIcon(
                TopBarData(
                    title = stringResource(R.string.txt_detail_rewards_requested),
                    showBackButton = true,
                    onBackClick = onClick,
                    backgroundColor = colorResource(R.color.white)
                )
            )
            // Draws the shadow under the top bar and scrolls away with the rest of the content,
            // since both are inside the Column.
            TopBarShadow()
            // Coil request for data.photo, built with the current Context and rebuilt on each
            // recomposition of this block.
            val image = ImageRequest.Builder(LocalContext.current)
                .data(data.photo)
                .build()
            // The height is fixed at 192dp, and Crop fills the full width while trimming the
            // overflow, keeping the aspect ratio. A null contentDescription leaves the image
            // unannounced by accessibility services.
            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(192.dp),
                contentScale = ContentScale.Crop
            )
            // SpaceBetween pushes the points text to the start edge and the date to the end edge
            // of the same row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        top = dimensionResource(R.dimen.margin_general_low),
                        end = dimensionResource(R.dimen.margin_general_medium)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // data.points fills the placeholder of the points format string.
                Text(
                    text = stringResource(R.string.txt_points_count, data.points),
                    style = pointsTextStyle()
                )
                // The date is formatted from data.date with the settings' date pattern and the
                // IANA time-zone id, then inserted into the requested-date string.
                Text(
                    text = stringResource(
                        R.string.txt_rewards_detail_requested_date,
                        AppUtils.formatDate(data.date, dateFormat, timeZoneData.timeZoneByIana)
                    ),
                    style = dateTextStyle()
                )
            }
            // The reward name uses the same side and top padding as the row above, so the two
            // align.
            Text(
                text = data.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        top = dimensionResource(R.dimen.margin_general_low),
                        end = dimensionResource(R.dimen.margin_general_medium)
                    ),
                style = titleTextStyle()
            )
            // This heading uses a hard-coded 45dp top gap rather than a dimension resource like
            // the horizontal margins.
            Text(
                text = stringResource(R.string.txt_description),
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.margin_general_medium),
                    top = 45.dp,
                    end = dimensionResource(R.dimen.margin_general_medium)
                ),
                style = subtitleTextStyle()
            )
            // The description body sits 24dp below its heading with the same horizontal margins.
            Text(
                text = data.description,
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.margin_general_medium),
                    top = 24.dp,
                    end = dimensionResource(R.dimen.margin_general_medium)
                ),
                style = bodyTextStyle()
            )
            // Adds 150dp of trailing blank space after the description at the end of the scroll.
            Spacer(
                modifier = Modifier.height(150.dp)
            )

            // Dialog of warning

            LevelResultDialog.DialogContent(
                visible = isShowDialogWarning,
                dialogScreenConfig = ResultDialogData(
                    title = stringResource(R.string.txt_warning),
                    subtitle = stringResource(R.string.txt_cancel_requested_rewards),
                    message = stringResource(R.string.txt_cancel_requested_rewards_warning),
                    firstButtonText = stringResource(R.string.btn_txt_yes),
                    secondButtonText = stringResource(R.string.btn_txt_no),
                    onFirstButtonClick = {
                        isShowDialogWarning = false
                        onClickCancel()
                    },
                    onSecondButtonClick = {
                        isShowDialogWarning = false
                    },
                    hasActions = true,
                    onActions = {
                        isShowDialogWarning = false
                    }
                ),
                type = LevelResultScreen.WARNING
            )

            // Dialog shown when the cancellation fails

            LevelResultDialog.DialogContent(
                visible = requestedRewardsErrorDialog,
                dialogScreenConfig = ResultDialogData(
                    title = "",
                    subtitle = stringResource(id = R.string.txt_weigh_error_title),
                    message = stringResource(id = R.string.txt_msg_modal_error_try_again),
                    firstButtonText = stringResource(R.string.btn_txt_try_again),
                    onFirstButtonClick = onDismiss,
                    hasActions = true,
                    onActions = {
                        onDismiss()
                    }
                ),
                type = LevelResultScreen.ERROR
            )
        }
    }
}

// Screen that calls RedeemDetail

@Composable
fun RedeemDetailScreen(
    data: RedeemViewData?,
    viewModel: RewardsViewModel = koinViewModel(),
    onBackClick: () -> Unit
) {

    // Visibility of the cancellation-error dialog. Only a failed cancelRedeem callback sets it,
    // and onDismiss clears it.
    var showErrorDialog by remember { mutableStateOf(false) }
    // Primary colour becomes the cancel button background.
    val buttonColor = viewModel.settings.colors.primaryColor()
    // The same settings object is kept locally for the text colour, date format and time-zone
    // reads below.
    val settings = viewModel.settings
    // Secondary colour becomes the cancel button's text colour.
    val buttonTextColor = settings.colors.secondaryColor()

    // Without a redeem there is nothing to show, so go back
    data?.let { redeem ->
        RedeemDetailContent(
            // 0
            data = redeem,
            // 1
            dateFormat = settings.getUnitSettings().date,
            // 2
            timeZoneData = settings.getTimeZone(),
            // 3
            requestedRewardsErrorDialog = showErrorDialog,
            // 4
            buttonColor = buttonColor,
            // 5
            buttonTextColor = buttonTextColor,
            // 7
            onClick = onBackClick,
            // 6
            onDismiss = {
                showErrorDialog = false
            },
            // 8
            onClickCancel = {
                viewModel.cancelRedeem(
                    idReward = redeem.idRewardRedeem,
                    idRewardRedeem = redeem.idRedeem
                ) { success ->
                    if (success) {
                        // On success the screen leaves. The warning dialog was already hidden by
                        // its Yes button before onClickCancel ran.
                        onBackClick()
                    } else {
                        // On failure, setting the flag recomposes the screen, so
                        // RedeemDetailContent receives true and shows the error dialog. Its
                        // try-again button only calls onDismiss, which hides the dialog without
                        // repeating the cancel request.
                        showErrorDialog = true
                    }
                }
            }
        )
    } ?: LaunchedEffect(Unit) { onBackClick() }
}
