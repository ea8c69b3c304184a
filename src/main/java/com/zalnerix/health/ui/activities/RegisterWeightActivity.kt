/*
 * Hosts the Compose weight navigation graph with a nav controller that is remembered across
 * recompositions.
 */
package com.zalnerix.health.ui.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import weight.ui.screens.WeightNavGraph

/** The member's weight: the weighing history and its classic and pro details (NavAction.OpenRegisterWeight). */
class RegisterWeightActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // Back inside the graph pops one destination of the controller. Leaving the activity
            // goes through closeActivity, which finishes it.
            WeightNavGraph(
                navController = navController,
                closeActivity = { finish() },
                onBackPressed = { navController.popBackStack() }
            )
        }
    }
}
