/*
 * Hosts the rewards flow as a Compose NavHost with five string routes, starting at the rewards
 * home. What one screen picks is kept in remembered state at the setContent level and read by the
 * next screen: the chosen product for the redeem screen, the chosen referral for its detail, and
 * the ambassador URL passed from home to the referrals list. The home view model belongs to the
 * activity and is shared. The redeem screen reads its points and asks it to reload on leaving. The
 * requested rewards and the tutorial open as separate activities.
 */
package com.zalnerix.rewards.activities

import action.NavAction
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.NavActionHandler
import app.rewards.detail.ReferralScreen
import app.rewards.detail.RewardRedeemScreen
import app.rewards.detail.RewardsHomeScreen
import app.ui.components.TopBar
import app.ui.utils.shareLink
import androidx.compose.ui.platform.LocalContext
import app.ui.components.TopBarData
import app.ui.util.AppUtils.pointsTextStyle
import app.ui.util.AppUtils.titleTextStyle
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import rewards.RewardsRoutes
import rewards.viewmodels.ReferralsViewModel
import rewards.viewmodels.RewardsHomeViewModel
import rewards.viewmodels.RewardsViewModel
import viewmodel.AppViewModel

/**
 * The rewards screens. It opens on the rewards home, which leads to the rewards to redeem (a tap
 * opens one to request it for points), the referrals (a guest's invitation with its QR; the
 * ambassador link to share) and the requested rewards.
 */
class RewardsActivity : ComponentActivity() {
    /**
     * Activity-scoped, so the home route and the redeem route read the same uiStateFlow.
     */
    private val homeViewModel: RewardsHomeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // Held with remember, so these values live only as long as this composition. Each is
            // written just before the navigate call that needs it.
            var selected by remember { mutableStateOf<RewardRedeemProduct?>(null) }
            var referral by remember { mutableStateOf<ReferralData?>(null) }
            // Stays "" until the home screen passes a URL through onClickReferrals.
            var ambassadorUrl by remember { mutableStateOf("") }
            // Collected outside the NavHost, so the redeem route always composes with the latest
            // points.
            val home by homeViewModel.uiStateFlow.collectAsState()
            NavHost(navController, startDestination = HOME) {
                composable(HOME) {
                    // Scoped to this destination's back stack entry; it is used only to build the
                    // NavActionHandler for the requested rewards.
                    val appViewModel: AppViewModel = koinViewModel()
                    RewardsHomeScreen(
                        vm = homeViewModel,
                        onBackClick = { finish() },
                        onClickShowRewards = { navController.navigate(REDEEM_LIST) },
                        onClickReferrals = { url ->
                            ambassadorUrl = url
                            navController.navigate(REFERRALS)
                        },
                        onClickHistoryRewards = {
                            NavActionHandler(this@RewardsActivity, appViewModel)(NavAction.OpenRewardRequested(RewardsRoutes.requested.route))
                        },
                        onClickShowTutorial = {
                            startActivity(Intent(this@RewardsActivity, RewardsTutorialActivity::class.java))
                        },
                    )
                }
                composable(REDEEM_LIST) {
                    // The trailing lambda gets the tapped product. It is stored before navigating
                    // so that REDEEM composes with it.
                    RewardsToRedeemList(onBackClick = { navController.popBackStack() }) { product ->
                        selected = product
                        navController.navigate(REDEEM)
                    }
                }
                composable(REFERRALS) {
                    // ambassadorUrl is read when this route composes, after the home click has set
                    // it.
                    ReferralsList(ambassadorUrl, onBackClick = { navController.popBackStack() }) {
                        referral = it
                        navController.navigate(REFERRAL)
                    }
                }
                composable(REFERRAL) {
                    // data is null if no referral was tapped in this composition.
                    ReferralScreen(onBackClick = { navController.popBackStack() }, data = referral)
                }
                composable(REDEEM) {
                    // The home state holds points as a string, so "1200" gives 1200 while "" or
                    // any non-numeric text gives 0. On back, the home settings are requested again
                    // before popping, so home shows freshly fetched data on return.
                    RewardRedeemScreen(points = home.points.toIntOrNull() ?: 0, product = selected, onBackClick = {
                        homeViewModel.requestSettings()
                        navController.popBackStack()
                    })
                }
            }
        }
    }

    /**
     * REDEEM and REFERRAL take no route arguments; their data travels through the remembered state
     * in onCreate.
     */
    companion object {
        const val HOME = "rewardsHome"
        const val REDEEM_LIST = "rewardsToRedeem"
        const val REDEEM = "rewardRedeem"
        const val REFERRALS = "referrals"
        const val REFERRAL = "referral"
    }
}

/** The rewards the member's center offers, each with the points it takes. */
@Composable
private fun RewardsToRedeemList(
    viewModel: RewardsViewModel = koinViewModel(),
    onBackClick: () -> Unit,
    onProductClick: (RewardRedeemProduct) -> Unit,
) {
    // LaunchedEffect(Unit) calls loadAvailable once each time this destination enters composition.
    // The list shows what available holds meanwhile.
    val available by viewModel.available.collectAsState()
    LaunchedEffect(Unit) { viewModel.loadAvailable() }
    Column {
        TopBar(TopBarData(stringResource(R.string.txt_rewards_label), true, onBackClick, colorResource(R.color.white)))
        LazyColumn {
            // Each row is a full-width clickable column. The points string takes the product's
            // count as its format argument.
            items(available) { product ->
                Column(Modifier.fillMaxWidth().clickable { onProductClick(product) }.padding(16.dp)) {
                    Text(product.title, style = titleTextStyle())
                    Text(stringResource(R.string.txt_points_count, product.points), style = pointsTextStyle())
                }
            }
        }
    }
}

/** The guests the member invited; the ambassador link that invites more is shared from its first line. */
@Composable
private fun ReferralsList(
    ambassadorUrl: String,
    viewModel: ReferralsViewModel = koinViewModel(),
    onBackClick: () -> Unit,
    onReferralClick: (ReferralData) -> Unit,
) {
    // No load is started here, unlike the redeem list; the rows are whatever the view model's
    // uiState already holds.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    Column {
        TopBar(TopBarData(stringResource(R.string.txt_referrals_label), true, onBackClick, colorResource(R.color.white)))
        // Shares ambassadorUrl with the current context. The URL is "" if the home screen never
        // supplied one.
        Text(stringResource(R.string.txt_referrals_share_link), Modifier.fillMaxWidth().clickable { shareLink(context, ambassadorUrl) }.padding(16.dp))
        LazyColumn {
            items(state.referrals) { referral ->
                Text(referral.nameReferral, Modifier.fillMaxWidth().clickable { onReferralClick(referral) }.padding(16.dp), style = titleTextStyle())
            }
        }
    }
}
