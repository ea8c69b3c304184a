/*
 * A fragment that shows a Compose screen. Its view is a ComposeView whose content makes a
 * navigation controller and passes the screen a back action that goes through the host activity's
 * back dispatcher.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.compose.rememberNavController
import screens.UserInvitedCorporateScreen

class UserInvitedCorporateFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(inflater.context).apply {
            setContent {
                // rememberNavController keeps the same controller across recompositions; it
                // belongs to this composition, not to the activity's navigation host.
                val navController = rememberNavController()
                UserInvitedCorporateScreen(
                    navController = navController,
                    navigateBackAction = { activity?.onBackPressedDispatcher?.onBackPressed() }
                )
            }
        }
    }
}
