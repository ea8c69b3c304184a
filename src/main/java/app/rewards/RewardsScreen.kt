/*
 * Builds the rewards summary screen. RewardsScreen collects the loyalty view model's state, reads
 * the tutorial flag from stored loyalty info, and hands both to the stateless RewardsSummary.
 * RewardsSummary renders either a loading indicator or the points card, rewards button and
 * optional tutorial link. Card and button taps go straight to caller callbacks; the only action
 * taken here is refetching loyalty points on each ON_RESUME event.
 */
package app.rewards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.components.ButtonState
import app.exercise.ui.ConfigItem
import app.exercise.ui.ConfigItemCard
import app.ui.components.LoadingIndicator
import app.components.TextButton
import app.ui.util.AppUtils.linkTextStyle
import app.ui.util.AppUtils.sectionTitleTextStyle
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import org.koin.androidx.compose.koinViewModel
import wallet.viewmodel.LoyaltyComposeViewModel

/**
 * viewModel defaults to the Koin-provided instance; the colors and callbacks have no defaults and
 * must be supplied.
 */
@Composable
fun RewardsScreen(
    modifier: Modifier = Modifier,
    viewModel: LoyaltyComposeViewModel = koinViewModel(),
    primaryColor: Color,
    secondaryColor: Color,
    onClickShowTutorial: () -> Unit,
    onClickRequestRewards: () -> Unit,
    onClickAccessToRewards: () -> Unit,
) {
    // Recomposes whenever the view model's uiState flow emits.
    val uiState by viewModel.uiState.collectAsState()
    // Read straight from preferences during composition, not collected as state, so a change only
    // appears when something else recomposes this function.
    val isTutorialActive = viewModel.rewardsRepository.preferences.getLoyaltyInfo().isActiveTutorial

    RewardsSummary(
        modifier = modifier,
        state = uiState,
        isTutorialActive = isTutorialActive,
        primaryColor = primaryColor,
        secondaryColor = secondaryColor,
        onClickShowTutorial = onClickShowTutorial,
        onClickRequestRewards = onClickRequestRewards,
        onClickAccessToRewards = onClickAccessToRewards,
    )
    // Refetching on every resume, not just on first composition, updates points after the user
    // returns to this screen.
    LifecycleEffect {
        if (it == Lifecycle.Event.ON_RESUME) {
            viewModel.getLoyaltyPoints()
        }
    }
}

/**
 * Stateless: output depends only on its parameters, and all clicks are forwarded to the given
 * lambdas.
 */
@Composable
fun RewardsSummary(
    modifier: Modifier,
    state: LoyaltyComposeViewModel.LoyaltyState,
    isTutorialActive: Boolean,
    primaryColor: Color,
    secondaryColor: Color,
    onClickShowTutorial: () -> Unit,
    onClickRequestRewards: () -> Unit,
    onClickAccessToRewards: () -> Unit,
) {
    // While loading, only the indicator is shown, and the caller's modifier is not applied to it;
    // it only reaches the Column.
    if (state.loading) {
        LoadingIndicator(color = primaryColor)
    } else {
        Column(modifier = modifier) {
            // The whole card is the tap target for requesting rewards, and shows state.points as
            // its value.
            ConfigItemCard(
                configItemCard = ConfigItem(
                    title = stringResource(R.string.txt_points_earned),
                    description = stringResource(R.string.txt_request_reward),
                    value = state.points,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        end = dimensionResource(R.dimen.margin_general_medium),
                        top = dimensionResource(R.dimen.margin_general_medium),
                    ),
                accentColor = primaryColor,
                onClickCard = onClickRequestRewards,
            )
            // Always enabled here, with a secondaryColor background and primaryColor text.
            TextButton(
                text = stringResource(R.string.txt_access_to_rewards),
                colorText = primaryColor,
                background = ButtonState.ENABLED,
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.margin_general_medium),
                    end = dimensionResource(R.dimen.margin_general_medium),
                    top = dimensionResource(R.dimen.margin_general_medium),
                ),
                backgroundColor = secondaryColor,
                onClick = onClickAccessToRewards,
            )

            // The heading and tutorial link appear only while the stored flag is active; otherwise
            // the column ends at the button.
            if (isTutorialActive) {
                Text(
                    text = stringResource(R.string.txt_how_to_get_more_points),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(R.dimen.margin_general_medium),
                            end = dimensionResource(R.dimen.margin_general_medium),
                            top = 32.dp,
                        ),
                    style = sectionTitleTextStyle(),
                )
                // Padding comes before clip and clickable, so the rounded clip and the tap area
                // cover only the inner content, not the margins.
                Text(
                    text = stringResource(R.string.btn_view_tutorial),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(R.dimen.margin_general_medium),
                            top = 32.dp,
                            end = dimensionResource(R.dimen.margin_general_medium),
                        )
                        .clip(RoundedCornerShape(10.dp))
                        .clickable { onClickShowTutorial() },
                    color = primaryColor,
                    style = linkTextStyle().copy(textAlign = TextAlign.Center),
                )
            }
        }
    }
}
