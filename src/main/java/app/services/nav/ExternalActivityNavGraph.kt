/*
 * Hosts a one-screen navigation graph that opens straight onto CancelBookingScreen. The start
 * destination and its single composable use the same argument-free route.
 */
package app.services.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.booking.args.CancelServiceArgs as BookingArgs
import org.koin.androidx.compose.koinViewModel as getViewModel
import app.booking.services.CancelBookingScreen
import bookservice.DetailsServiceViewModel

@Composable
fun ExternalActivityNavGraph(
    navController: NavHostController,
    args: BookingArgs,
    onClickClose: () -> Unit,
    viewModel: DetailsServiceViewModel = getViewModel(),
) {
    NavHost(
        navController = navController,
        startDestination = ExternalRoutes.externalActivityRoute.routeWithoutArgs
    ) {
        composable(route = ExternalRoutes.externalActivityRoute.routeWithoutArgs) {
            // The args and close callback come from this function's parameters, not from the
            // back-stack entry, so the route needs no arguments.
            CancelBookingScreen(args = args, onClickClose = onClickClose)
        }
    }
}
