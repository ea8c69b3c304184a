/*
 * Hosts the Compose navigation graph, which has a single destination, the diary home tab, and
 * wires that screen to a NavActionHandler built from the same context and view model.
 * openRewardsTutorial is a top-level helper the handler calls for the rewards tutorial.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import navroutes.composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.zalnerix.rewards.activities.RewardsTutorialActivity
import home.TabHomeContent
import org.koin.androidx.compose.koinViewModel
import viewmodel.AppViewModel

@Composable
fun MainNavHost(
    navController: NavHostController = rememberNavController(),
    context: Context = LocalContext.current,
    viewModel: AppViewModel = koinViewModel(),
) {
    NavHost(
        navController = navController,
        startDestination = NavRoutes.diaryHomeTab.route,
    ) {
        // Registers the diary home tab destination.
        composable(NavRoutes.diaryHomeTab) {
            TabHomeContent(
                viewModel = viewModel,
                onNavAction = NavActionHandler(context, viewModel),
            )
        }
    }
}

fun openRewardsTutorial(context: Context, openBeforeRewards: Boolean) {
    val activity = Intent(context, RewardsTutorialActivity::class.java)
    activity.putExtra("openBeforeRewards", openBeforeRewards)
    context.startActivity(activity)
}
