/*
 * Wires the weight feature's three screens into one navigation host that opens on the history
 * list. Tapping a list item pushes a classic or pro detail route with values as route arguments.
 * Each detail destination reads those values back by the keys declared in WeightScreens. Every
 * screen can launch SettingsActivity through the shared context.
 */
package weight.ui.screens

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import routes.composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.zalnerix.common.entities.api.healthtest.toWeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.settings.ui.SettingsActivity
import org.koin.androidx.compose.koinViewModel as getViewModel
import utils.ParcelableExtrasUtil
import lanroza.WeightHistoryViewModel
import weightui.ClassicDetailScreen
import weightui.ProDetailScreen
import weightui.WeightDetailScreen

/**
 * Back from the history list runs closeActivity, while back from either detail screen runs
 * onBackPressed. Only the history screen gets the view model.
 */
@Composable
fun WeightNavGraph(
    viewModel: WeightHistoryViewModel = getViewModel(),
    navController: NavHostController,
    closeActivity: () -> Unit,
    onBackPressed: () -> Unit,
    context: Context = LocalContext.current
) {
    NavHost(
        navController = navController,
        startDestination = WeightScreens.weightHistoryRoute.route,
    ) {
        // Registers a composable destination for the given route
        composable(WeightScreens.weightHistoryRoute) {
            // A classic item navigates with its converted WeightData, the delete flag and its id.
            // A pro item navigates with its id alone.
            WeightDetailScreen(
                viewModel = viewModel,
                goToSettings = {
                    context.startActivity(Intent(context, SettingsActivity::class.java))
                },
                onBackPressed = closeActivity,
                onItemClicked = { itemWeight, canDelete ->
                    navController.navigate(
                        WeightScreens.classicDetailRoute.build(
                            itemWeight.toWeightData(),
                            canDelete,
                            itemWeight.id
                        )
                    )
                },
                onProItemClicked = { id ->
                    navController.navigate(
                        WeightScreens.lanroZaDetailRoute.build(id)
                    )
                }
            )
        }
        // Missing values fall back. The id takes the empty default when its key is absent, or is
        // null when arguments are null. canDeleteWeight ends as false in both cases.
        composable(WeightScreens.classicDetailRoute) { backStackEntry ->
            ClassicDetailScreen(
                weightDataItem = backStackEntry.arguments?.let {
                    // The key must match the WeightData argument of classicDetailRoute. Null
                    // arguments leave weightDataItem null.
                    ParcelableExtrasUtil.getParcelable(it, "WeightData", WeightData::class.java)
                },
                id = backStackEntry.arguments?.getString("IdWeightData", ""),
                canDeleteWeight = backStackEntry.arguments?.getBoolean("CanDeleteWeight", false) ?: false,
                goToSettings = {
                    context.startActivity(Intent(context, SettingsActivity::class.java))
                },
                onDismiss = onBackPressed
            )
        }
        // WeightHistoryId has no default, so the screen gets null when either the key or the
        // arguments bundle is missing.
        composable(WeightScreens.lanroZaDetailRoute) { backStackEntry ->
            ProDetailScreen(
                onBackPressed = onBackPressed,
                onSettingsClicked = {
                    context.startActivity(Intent(context, SettingsActivity::class.java))
                },
                weightHistoryId = backStackEntry.arguments?.getString("WeightHistoryId")
            )
        }
    }
}
