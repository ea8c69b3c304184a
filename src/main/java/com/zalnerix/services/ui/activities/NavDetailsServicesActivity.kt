/*
 * Hosts a Compose navigation graph in its own activity: it reads its launch arguments from the
 * intent extras, gives them to ExternalActivityNavGraph inside the app theme, and finishes when
 * the graph asks to close.
 */
package com.zalnerix.services.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgs
import app.booking.args.CancelServiceArgs as NavDetailsArgs
import base.BaseActivity
import com.zalnerix.commonfunctions.composable.AppTheme
import app.services.nav.ExternalActivityNavGraph

class NavDetailsServicesActivity: BaseActivity() {
    /**
     * Despite the name, this holds navigation arguments, which navArgs reads lazily from the
     * launching intent's extras the first time they are used.
     */
    private val viewModel by navArgs<NavDetailsArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                val navController = rememberNavController()
                ExternalActivityNavGraph(
                    navController = navController,
                    args = viewModel,
                    onClickClose = {
                        finish()
                    }
                )
            }
        }
    }
}
