/*
 * Connects the weight-detail view models to the shared classic and pro detail screens. Both
 * screens' settings action opens SettingsActivity. The classic detail finds its NavController from
 * the hosting Android view, while the pro detail is given one.
 */
package com.zalnerix.health.ui.fragments

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.zalnerix.settings.ui.SettingsActivity
import weightui.ClassicDetailScreen
import weightui.ProDetailScreen
import zk.WeightDetailsProViewModel
import zk.WeightDetailsViewModel

/** A classic weighing's detail (its rows, and its delete where allowed); closing it goes back. */
@Composable
fun WeightDetailsContent(viewModel: WeightDetailsViewModel) {
    val context = LocalContext.current
    val view = LocalView.current
    // findNavController on a View searches up the view hierarchy for a navigation host and throws
    // if there is none. This composable therefore works only inside a navigation-hosted view.
    ClassicDetailScreen(
        weightDataItem = viewModel.weightData,
        id = viewModel.idWeightData,
        canDeleteWeight = viewModel.canDeleteWeight,
        goToSettings = { context.startActivity(Intent(context, SettingsActivity::class.java)) },
        onDismiss = { view.findNavController().popBackStack() }
    )
}

/** A pro weighing's detail; closing it goes back. */
@Composable
fun WeightDetailsProContent(viewModel: WeightDetailsProViewModel, navController: NavController) {
    val context = LocalContext.current
    ProDetailScreen(
        onBackPressed = { navController.popBackStack() },
        onSettingsClicked = { context.startActivity(Intent(context, SettingsActivity::class.java)) },
        weightHistoryId = viewModel.weightHistoryId
    )
}
