/*
 * Shows the member's reward requests in a two-route NavHost: the requests list and one request's
 * detail. The start route comes from the intent's NAV_KEY extra, but only if START_ROUTES contains
 * it; otherwise the list route is used. A tap stores the request in remembered state and then
 * navigates to DETAIL, which reads it. The list reloads through the activity's
 * RewardsHomeViewModel each time it enters composition, and shows a loading indicator while the
 * state reports loading.
 */
package com.zalnerix.rewards.activities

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
import app.rewards.detail.RedeemDetailScreen
import app.ui.components.LoadingIndicator
import app.ui.components.TopBar
import app.ui.components.TopBarData
import app.ui.util.AppUtils.pointsTextStyle
import app.ui.util.AppUtils.titleTextStyle
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import navroutes.composable
import org.koin.androidx.viewmodel.ext.android.viewModel
import rewards.RewardsRoutes
import rewards.viewmodels.RewardsHomeViewModel

/**
 * The member's requested rewards (NavAction.OpenRewardRequested): the list of the rewards the
 * member asked for with their points; a tap opens the request's detail, where it can be cancelled.
 * The extra rewardRequestedNavKey names the route it opens on.
 */
class RewardsRequestedActivity : ComponentActivity() {

    /**
     * Activity-scoped, so the list finds the same state object when it comes back from the detail.
     */
    private val viewModel: RewardsHomeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navKey = intent.getStringExtra(NAV_KEY)
        // A missing extra, or any key outside START_ROUTES such as DETAIL, falls back to the list
        // route.
        val start = navKey?.takeIf { it in START_ROUTES } ?: RewardsRoutes.requested.route
        setContent {
            val navController = rememberNavController()
            var selected by remember { mutableStateOf<RedeemViewData?>(null) }
            NavHost(navController, startDestination = start) {
                composable(RewardsRoutes.requested) {
                    RequestedRewardsList(viewModel, onBackClick = { finish() }) { redeem ->
                        selected = redeem
                        // selected is written before navigating so the detail composes with this
                        // request. It is kept by remember, not saved across recreation.
                        navController.navigate(DETAIL)
                    }
                }
                composable(DETAIL) {
                    // Popping back puts the list into composition again, which runs its
                    // LaunchedEffect and so requests the data anew.
                    RedeemDetailScreen(data = selected, onBackClick = { navController.popBackStack() })
                }
            }
        }
    }

    companion object {
        const val NAV_KEY = "rewardRequestedNavKey"
        const val DETAIL = "redeemDetail"

        /** The routes a navKey may open on (the detail needs a request chosen from the list). */
        val START_ROUTES = setOf(RewardsRoutes.requested.route)
    }
}

/** The member's requests, loaded from the platform each time the list is shown. */
@Composable
private fun RequestedRewardsList(
    viewModel: RewardsHomeViewModel,
    onBackClick: () -> Unit,
    onRedeemClick: (RedeemViewData) -> Unit,
) {
    val state by viewModel.uiStateFlow.collectAsState()
    // Keyed on Unit, so it runs once per entry into composition: on first show and on every return
    // from the detail.
    LaunchedEffect(Unit) { viewModel.requestSettings() }
    Column {
        TopBar(TopBarData(stringResource(R.string.txt_requested_rewards), true, onBackClick, colorResource(R.color.white)))
        // The indicator sits above the list, which keeps showing its previous items while loading.
        if (state.loading) LoadingIndicator(color = viewModel.settingsRepository.colors.primaryColor())
        LazyColumn {
            items(state.redeem) { redeem ->
                Column(Modifier.fillMaxWidth().clickable { onRedeemClick(redeem) }.padding(16.dp)) {
                    Text(redeem.name, style = titleTextStyle())
                    Text(stringResource(R.string.txt_points_count, redeem.points), style = pointsTextStyle())
                }
            }
        }
    }
}
