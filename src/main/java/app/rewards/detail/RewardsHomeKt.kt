/*
 * Builds the rewards home screen in two layers. RewardsHomeScreen collects the view model's ui
 * state, reads member permissions and colors from its settings repository, and turns them into
 * plain values and click lambdas. RewardsHomeContent lays those out as a scrolling column of
 * cards. Points are always shown, the share button and referrals card appear only for active
 * ambassadors, and the tutorial card appears only when the tutorial permission is active.
 * Navigation clicks go up to the caller's callbacks.
 */
package app.rewards.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import components.ConfigItem
import components.ConfigItemCard
import components.RecoverCodeDivider
import app.exercise.ui.TopAppBar
import components.RoundedIconButton
import app.exercise.ui.RecoverAccessTopBarConfig
import org.koin.androidx.compose.koinViewModel as getViewModel
import app.ui.utils.shareLink
import rewards.viewmodels.RewardsHomeViewModel

/**
 * This is the stateful entry point. The view model defaults to one obtained through Koin, so
 * callers normally pass only the navigation callbacks.
 */
@Composable
fun RewardsHomeScreen(
    vm: RewardsHomeViewModel = getViewModel(),
    onBackClick: () -> Unit,
    onClickShowRewards: () -> Unit,
    onClickReferrals: (message: String) -> Unit,
    onClickHistoryRewards: () -> Unit,
    onClickShowTutorial: () -> Unit,
) {
    val context = LocalContext.current
    // Keeping the State object rather than its value lets the click lambdas below read
    // urlAmbassador at click time, not the value seen when they were built.
    val state = vm.uiStateFlow.collectAsState()
    val prefs = vm.settingsRepository
    // Colors come from the repository and replace the defaults RewardsHomeContent would otherwise
    // use.
    val colorPrimary = prefs.colors.primaryColor()
    val colorSecondary = prefs.colors.secondaryColor()
    // Asks the view model to reload every time the screen is resumed
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            vm.requestSettings()
        }
    }
    val points = state.value.points
    // Both permission flags are read straight from the repository on each composition, not from
    // the collected ui state.
    val ambassador = prefs.getMemberPermission().isActiveAmbassador
    val tutorial = prefs.getMemberPermission().isActiveTutorial
    // The lambda is keyed on the callback and the State object, so it is rebuilt only when the
    // caller passes a new callback. A changed urlAmbassador needs no rebuild because it is read
    // when clicked.
    val onClickShowReferrals = remember(onClickReferrals, state) {
        { onClickReferrals(state.value.urlAmbassador) }
    }
    // The share lambda is not remembered, unlike the referrals one, and is created anew on each
    // composition. It hands the local context and the current ambassador URL to shareLink.
    RewardsHomeContent(
        points = points,
        isActiveAmbassador = ambassador,
        isActiveTutorial = tutorial,
        onBackClick = onBackClick,
        onClickShowRewards = onClickShowRewards,
        onClickShowReferrals = onClickShowReferrals,
        onClickHistoryRewards = onClickHistoryRewards,
        onClickShowTutorial = onClickShowTutorial,
        onClickShareLink = { shareLink(context, state.value.urlAmbassador) },
        colorPrimary = colorPrimary,
        colorSecondary = colorSecondary,
    )
}

/**
 * This layout is stateless and driven only by its parameters, and the color defaults apply when a
 * caller omits them. From top to bottom it shows points, an optional share button, rewards,
 * optional referrals, history and an optional tutorial, each with the same side and top margins.
 */
@Composable
fun RewardsHomeContent(
    points: String,
    isActiveAmbassador: Boolean,
    isActiveTutorial: Boolean,
    onBackClick: () -> Unit,
    onClickShowRewards: () -> Unit,
    onClickShowReferrals: () -> Unit,
    onClickHistoryRewards: () -> Unit,
    onClickShowTutorial: () -> Unit,
    onClickShareLink: () -> Unit,
    colorPrimary: Color = colorResource(R.color.corporate_color),
    colorSecondary: Color = Color.White,
) {
    // The column scrolls vertically, and rememberScrollState keeps the offset across
    // recompositions.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        TopAppBar(
            RecoverAccessTopBarConfig(
                title = stringResource(R.string.txt_module_name),
                hasNavigationIcon = true,
                onClickNavigation = onBackClick,
                colorNav = colorResource(R.color.white),
            )
        )
        RecoverCodeDivider()
        // The points card shows the points string with no access button and gets EmptyAction, so
        // tapping it does nothing.
        ConfigItemCard(
            ConfigItem(
                message = stringResource(R.string.txt_points_earned),
                valuePoints = points,
            ),
            Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = dimensionResource(R.dimen.margin_vertical),
                end = dimensionResource(R.dimen.margin_general_medium),
            ),
            colorPrimary,
            EmptyAction,
        )
        // The share button and the referrals card both depend on isActiveAmbassador, but they sit
        // in separate blocks because the rewards card goes between them.
        if (isActiveAmbassador) {
            val icon = painterResource(R.drawable.ic_gift)
            val txtShareMyLink: String = stringResource(R.string.txt_share_my_link)
            RoundedIconButton(
                Modifier.fillMaxWidth().padding(
                    start = dimensionResource(R.dimen.margin_general_medium),
                    top = dimensionResource(R.dimen.margin_vertical),
                    end = dimensionResource(R.dimen.margin_general_medium),
                ),
                txtShareMyLink,
                icon,
                colorPrimary,
                colorSecondary,
                onClickShareLink,
            )
        }
        val txtExchangePoints: String = stringResource(R.string.txt_exchange_points_with_rewards)
        val txtAccessButton: String = stringResource(R.string.txt_view_rewards)
        ConfigItemCard(
            ConfigItem(
                image = R.drawable.photo_redeem_points,
                message = txtExchangePoints,
                txtAccessButton = txtAccessButton,
                buttonAccess = true,
            ),
            Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = dimensionResource(R.dimen.margin_vertical),
                end = dimensionResource(R.dimen.margin_general_medium),
            ),
            colorPrimary,
            onClickShowRewards,
        )
        // The referrals card runs onClickShowReferrals, which passes the ambassador URL from the
        // ui state to the caller.
        if (isActiveAmbassador) {
            val txtComReferrals: String = stringResource(R.string.txt_check_referrals)
            val txt_to_access: String = stringResource(R.string.btn_txt_to_access)
            ConfigItemCard(
                ConfigItem(
                    image = R.drawable.photo_referrals,
                    message = txtComReferrals,
                    txtAccessButton = txt_to_access,
                    buttonAccess = true,
                ),
                Modifier.fillMaxWidth().padding(
                    start = dimensionResource(R.dimen.margin_general_medium),
                    top = dimensionResource(R.dimen.margin_vertical),
                    end = dimensionResource(R.dimen.margin_general_medium),
                ),
                colorPrimary,
                onClickShowReferrals,
            )
        }
        val txtShowHistoryPoints: String = stringResource(R.string.txt_show_points_history)
        // This card uses the same label resource as the referrals card, loaded again here so it is
        // present even when the ambassador block is skipped.
        val txt_to_access2: String = stringResource(R.string.btn_txt_to_access)
        ConfigItemCard(
            ConfigItem(
                image = R.drawable.photo_history_points,
                message = txtShowHistoryPoints,
                txtAccessButton = txt_to_access2,
                buttonAccess = true,
            ),
            Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = dimensionResource(R.dimen.margin_vertical),
                end = dimensionResource(R.dimen.margin_general_medium),
            ),
            colorPrimary,
            onClickHistoryRewards,
        )
        // The tutorial card is gated only by isActiveTutorial, independent of the ambassador flag.
        if (isActiveTutorial) {
            val txtHowToGetPoints: String = stringResource(R.string.txt_how_to_get_points)
            val txt_to_watch_video: String = stringResource(R.string.btn_view_tutorial)
            ConfigItemCard(
                ConfigItem(
                    image = R.drawable.photo_get_points,
                    message = txtHowToGetPoints,
                    txtAccessButton = txt_to_watch_video,
                    buttonAccess = true,
                ),
                Modifier.fillMaxWidth().padding(
                    start = dimensionResource(R.dimen.margin_general_medium),
                    top = dimensionResource(R.dimen.margin_vertical),
                    end = dimensionResource(R.dimen.margin_general_medium),
                ),
                colorPrimary,
                onClickShowTutorial,
            )
        }
        // This fixed 53 dp gap lies inside the scrolled column, so it is reached only by scrolling
        // to the end.
        Spacer(modifier = Modifier.height(53.dp))
    }
}
