/*
 * Shows a wallet view with the user's credits, any active subscription plans, a button and a
 * closing message. WalletScreen collects the view model's UI state and passes it to
 * CreditsContent, which draws only a loading indicator while loading and the full content
 * otherwise. The button's click goes back through WalletScreen, which reads the view model's
 * view-all title and URL and forwards them to onClickPlansCredits.
 */
package app.rewards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.components.ButtonState
import app.components.LoadingContent
import app.components.TertiaryTextBuyButton
import app.ui.util.AppUtils.bodyTextStyle
import app.ui.util.AppUtils.titleTextStyle
import com.proyecto.gymbody.tgcustom.R
import org.koin.androidx.compose.koinViewModel
import wallet.viewmodel.PlansCreditsComposeViewModel

@Composable
fun WalletScreen(
    modifier : Modifier = Modifier,
    viewModel: PlansCreditsComposeViewModel = koinViewModel(),
    firstColor: Long,
    secondColor: Long,
    onClickPlansCredits: (String,String) -> Unit
) {
    val resolvedModifier : Modifier = modifier
    // The state is collected only while the lifecycle is at least STARTED, and each new emission
    // recomposes the content below.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    CreditsContent(
        modifier = resolvedModifier,
        state = state,
        firstColor = firstColor,
        secondColor = secondColor,
        onClick = {
            val titleViewAll = viewModel.titleViewAll.value
            val urlViewAll = viewModel.urlViewAll.value
            onClickPlansCredits(titleViewAll,urlViewAll)
        }
    )
}

@Composable
fun CreditsContent(
    modifier: Modifier,
    state: PlansCreditsComposeViewModel.PlansCreditsState,
    firstColor: Long,
    secondColor: Long,
    onClick: () -> Unit,
) {
    // While loading, only the loading indicator is emitted, so no credits, plans or button appear
    // until loading is false.
    if (state.loading) {
        LoadingContent(colorBackground = firstColor)
    } else {
        // Only the wallet title and credits item sit inside this Column; everything after it in
        // the else branch is emitted directly into the caller's layout scope.
        Column (
            modifier = modifier.fillMaxWidth()
        ) {
            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        top = 32.dp,
                        end = dimensionResource(R.dimen.margin_general_medium)
                    ),
                text = stringResource(R.string.txt_wallet_available_title),
                style = titleTextStyle(),
            )
            // The credits value from state is passed as the title, with a fixed label string as
            // the subtitle.
            RenderDetailItem(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        top = 32.dp,
                        end = dimensionResource(R.dimen.margin_general_medium)
                    ),
                title = state.credits,
                subtitle = stringResource(R.string.txt_credits_label)
            )
        }

        // Sección de planes pagados
        if (state.listSubscription.isNotEmpty()) {
            // The header appears only when there is at least one subscription, so an empty list
            // shows neither the header nor any plan items.
            Text(
                text = stringResource(R.string.txt_plans_active_title),
                style = titleTextStyle(),
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 32.dp, top = 32.dp, end = 32.dp)
            )
        }

        // One item is emitted per subscription, in list order, and a null subtitle is passed as an
        // empty string.
        state.listSubscription.forEach { plan ->
            RenderDetailItem(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        top = dimensionResource(R.dimen.margin_vertical),
                        end = dimensionResource(R.dimen.margin_general_medium)
                    ),
                title = plan.title,
                subtitle = plan.subtitle ?: "",
                false
            )
        }

        // The button is always enabled, and tapping it calls the onClick supplied by WalletScreen.
        TertiaryTextBuyButton(
            text = stringResource(R.string.btn_txt_plans_credits),
            ButtonState.ENABLED,
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = dimensionResource(R.dimen.margin_vertical),
                end = dimensionResource(R.dimen.margin_general_medium)
            ),
            onClick = { onClick() },
            firstColor = firstColor,
            secondColor = secondColor
        )

        // This centered message always appears after the button once loading has finished.
        Text(
            text = stringResource(R.string.txt_plans_credits_message),
            style = bodyTextStyle().copy(textAlign = TextAlign.Center),
            modifier = Modifier.fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.margin_general_medium),
                    vertical = 32.dp
                ),
        )
    }
}
