/*
 * Shows one redeemable reward product and lets the user request it. RewardRedeemScreen owns two
 * remembered boolean states, reads button colors from the view model settings, and passes plain
 * values and callbacks down to the stateless RewardRedeemContent, which draws the page, the bottom
 * button and two result dialogs. Within this file the states are only ever reset to false. Both
 * are handed, wrapped in ToggleStateSetter, to viewModel.redeemProduct together with the product's
 * idRedeem when the button is pressed. Each state then controls the visibility of one dialog.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.buttons.BottomButton
import app.ui.components.CustomDivider
import app.ui.components.Toolbar
import app.ui.components.ToolbarData
import app.ui.dialog.LevelResultDialog
import app.ui.dialog.ResultDialogData
import app.ui.util.AppUtils.bodyTextStyle
import app.ui.util.AppUtils.captionTextStyle
import app.ui.util.AppUtils.highlightTextStyle
import app.ui.util.AppUtils.subtitleTextStyle
import app.ui.util.AppUtils.titleTextStyle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import org.koin.androidx.compose.koinViewModel
import rewards.viewmodels.RewardsViewModel

/**
 * Entry point for the redeem page. points defaults to 0, so when no balance is passed the button
 * is enabled only for a product that costs 0 points or less and still has units.
 */
@Composable
fun RewardRedeemScreen(
    points: Int = 0,
    product: RewardRedeemProduct?,
    viewModel: RewardsViewModel = koinViewModel(),
    onBackClick: () -> Unit
) {

    // Despite its name, this flag drives the SUCCESS dialog, since it is passed on as showLoading.
    // It is held with remember rather than rememberSaveable, so it starts as false again whenever
    // the composition is recreated.
    val loadingState = remember { mutableStateOf(false) }
    // Drives the ERROR dialog, since it is passed on as showLevelResult.
    val levelResultState = remember {
        mutableStateOf(false)
    }
    // These are read from the view model settings on each composition and are used only to colour
    // the bottom button.
    val buttonBackgroundColor = viewModel.settings.colors.primaryColor()
    val buttonContentColor = viewModel.settings.colors.secondaryColor()
    if (product != null) {
        // Reading the values here ties this scope to both states, so any change to either one
        // recomposes the content with the new dialog visibility.
        val showLoading = loadingState.value
        val showLevelResult = levelResultState.value
        // Dismissing the success dialog clears its flag and then leaves the screen. Dismissing the
        // error dialog only hides it, so the user stays on the page and can press the button
        // again. doRequest captures the same two state objects on every call.
        RewardRedeemContent(
            showLoading = showLoading,
            showLevelResult = showLevelResult,
            points = points,
            product = product,
            buttonBackgroundColor = buttonBackgroundColor,
            buttonContentColor = buttonContentColor,
            onBackClick = onBackClick,
            dismissLoading = {
                loadingState.value = false
                onBackClick()
            },
            dismissLevelResult = {
                levelResultState.value = false
            },
            doRequest = {
                viewModel.redeemProduct(
                    idRedeem = product.idRedeem,
                    toggleStateSetter = ToggleStateSetter(
                        loadingState, levelResultState
                    )
                )
            }
        )
    } else {
        // When there is no product, nothing is drawn and the caller's back action runs straight
        // from composition instead.
        onBackClick()
    }
}

/**
 * Stateless layout: every value it shows and every action it triggers comes from its parameters,
 * so it can be previewed or tested with fixed inputs.
 */
@Composable
fun RewardRedeemContent(
    showLoading: Boolean,
    showLevelResult: Boolean,
    points: Int,
    product: RewardRedeemProduct,
    buttonBackgroundColor: Color,
    buttonContentColor: Color,
    onBackClick: () -> Unit,
    dismissLoading: () -> Unit,
    dismissLevelResult: () -> Unit,
    doRequest: () -> Unit
) {
    // The button lives in the Scaffold bottomBar, so it stays fixed while the Column below
    // scrolls. paddingValues keeps the content clear of the bar.
    Scaffold(
        bottomBar = {
            // The request is only enabled while units remain and the user has enough points
            val additionalData: Pair<Boolean, String> = if (product.units <= 0) {
                // The units check runs first, so a sold-out product stays disabled even when
                // points are enough. For example, with units 0 the button is disabled and shows
                // the request label. With units 3, points 500 and product.points 400 it is
                // enabled. With units 3 and points 300 it is disabled and shows the
                // not-enough-points label.
                Pair(false, stringResource(R.string.txt_request_rewards))
            } else if (points >= product.points) {
                Pair(true, stringResource(R.string.txt_request_rewards))
            } else {
                Pair(false, stringResource(R.string.txt_dont_have_enought_points))
            }
            val isEnabled = additionalData.first
            val message = additionalData.second
            BottomButton(
                text = message,
                enabled = isEnabled,
                backgroundColor = buttonBackgroundColor,
                contentColor = buttonContentColor,
                onClick = doRequest
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        ) {
            // The toolbar back button uses the same onBackClick as the screen, unlike the success
            // dialog, which clears its flag before navigating.
            Toolbar(
                ToolbarData(
                    title = stringResource(R.string.txt_rewards_label),
                    showBackButton = true,
                    onBackClick = onBackClick,
                    backgroundColor = colorResource(R.color.white)
                )
            )
            CustomDivider()
            val context = LocalContext.current
            // Coil loads product.photo into a full-width 192dp box. ContentScale.Crop fills that
            // box and cuts off whatever overflows instead of letting the image fit inside it.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(product.photo)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(192.dp),
                contentScale = ContentScale.Crop
            )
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
                Text(
                    text = stringResource(R.string.txt_points_count, product.points),
                    style = highlightTextStyle()
                )
                // This follows the same threshold as the button: any units count of zero or below
                // shows the sold-out text, and positive counts are formatted into the
                // available-units string.
                Text(
                    text = if (product.units > 0) {
                        stringResource(R.string.txt_units_available, product.units)
                    } else {
                        stringResource(R.string.txt_sold_out_units)
                    },
                    style = captionTextStyle()
                )
            }
            Text(
                text = product.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        top = dimensionResource(R.dimen.margin_general_low),
                        end = dimensionResource(R.dimen.margin_general_medium)
                    ),
                style = titleTextStyle()
            )
            Text(
                text = stringResource(R.string.txt_description),
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.margin_general_medium),
                    top = 45.dp,
                    end = dimensionResource(R.dimen.margin_general_medium)
                ),
                style = subtitleTextStyle()
            )
            CustomDivider(
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.margin_general_medium),
                    top = 8.dp,
                    end = dimensionResource(R.dimen.margin_general_medium),
                    bottom = 16.dp
                ),
                thickness = 1.dp
            )
            Text(
                text = product.description,
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.margin_general_medium),
                    end = dimensionResource(R.dimen.margin_general_medium)
                ),
                style = bodyTextStyle()
            )
            // A fixed 150dp gap after the description adds extra scrollable space at the end of
            // the page.
            Spacer(modifier = Modifier.height(150.dp))
            // The success dialog is shown while showLoading is true. Its only button calls
            // dismissLoading, which hides it and then navigates back.
            LevelResultDialog.DialogContent(
                showLoading,
                ResultDialogData(
                    title = stringResource(R.string.txt_congratulations),
                    subtitle = stringResource(R.string.txt_requested_reward_label),
                    message = stringResource(R.string.txt_requested_reward_msg),
                    firstButtonText = stringResource(R.string.btn_txt_it_is_understood),
                    onFirstButtonClick = dismissLoading
                ),
                LevelResultScreen.SUCCESS
            )
            // The error dialog is shown while showLevelResult is true. Its retry-labelled button
            // calls dismissLevelResult, which only hides the dialog and does not resend the
            // request by itself.
            LevelResultDialog.DialogContent(
                showLevelResult,
                ResultDialogData(
                    title = "",
                    subtitle = stringResource(R.string.txt_weigh_error_title),
                    message = stringResource(R.string.txt_msg_modal_error_try_again),
                    firstButtonText = stringResource(R.string.btn_txt_try_again),
                    onFirstButtonClick = dismissLevelResult
                ),
                LevelResultScreen.ERROR
            )
        }
    }
}
