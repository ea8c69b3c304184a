package screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.invite.InviteScreen

/** The invited corporate users' screen, the only route of its own nav host. */
@Composable
fun UserInvitedCorporateScreen(navController: NavHostController, navigateBackAction: () -> Unit) {
    NavHost(navController = navController, startDestination = "invite") {
        composable("invite") { InviteScreen(onBackPressed = navigateBackAction) }
    }
}
