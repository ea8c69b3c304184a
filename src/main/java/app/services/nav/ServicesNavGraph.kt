/*
 * Wires a three-step services flow into a NavHost: the main services screen, a category's list of
 * services, and a booking flow for one service. Each screen moves forward by calling
 * navController.navigate with a route built from ServicesRoutes. It passes either the category id
 * and name or the chosen service object. The next screen reads those values back from its
 * back-stack arguments. From the category and booking screens, back calls navigateUp, while back
 * on the first screen is handed to the caller's onBackPressed.
 */
package app.services.nav

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.uimodel.services.BookWebDestination
import routes.composable
import app.booking.services.BookServiceFlow
import app.booking.services.CategoryServicesContent
import app.booking.services.ServicesScreen
import utils.ParcelableExtrasUtil

@Composable
fun ServicesNavGraph(
    navController: NavHostController,
    selectedColor: Color,
    contentColorSelected: Color,
    onNavToBookWebDestination: (BookWebDestination) -> Unit,
    onBackPressed: () -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = ServicesRoutes.mainServicesRoute.routeWithoutArgs
    ) {
        composable(route = ServicesRoutes.mainServicesRoute) {
            ServicesScreen(
                color = selectedColor.value.toLong(),
                onBackPressed = onBackPressed,
                onNavToCategoryList = { idCategory, categoryName ->
                    navController.navigate(
                        ServicesRoutes.categoryServicesRoute(idCategory, categoryName)
                    )
                }
            )
        }

        composable(route = ServicesRoutes.categoryServicesRoute) { backstack ->
            val categoryName = backstack.arguments?.getString(
                "categoryName",
                ""
            ) ?: ""
            val idCategory = backstack.arguments?.getString(
                "idCategory",
                ""
            ) ?: ""
            CategoryServicesContent(
                categoryName = categoryName,
                categoryId = idCategory,
                categoryColorStart = selectedColor,
                categoryColorEnd = contentColorSelected,
                onBack = { navController.navigateUp() },
                onNavToDetailService = { service ->
                    navController.navigate(
                        ServicesRoutes.detailServiceRoute(service)
                    )
                }
            )
        }

        composable(route = ServicesRoutes.detailServiceRoute) { backstack ->
            val service: ServiceIntoCategoryDto? = backstack.arguments?.let {
                // The service arrives as a Parcelable under the "serviceItem" key, the same name
                // the detail route declares for its argument.
                ParcelableExtrasUtil.getParcelable(it, "serviceItem", ServiceIntoCategoryDto::class.java)
            }

            // If no service can be read from the arguments, this destination composes nothing, and
            // the user has only the system back action to leave it.
            if (service != null) {
                BookServiceFlow(
                    centerId = selectedColor.value.toLong(),
                    memberId = contentColorSelected.value.toLong(),
                    serviceItem = service,
                    onNavToBookWebDestination = onNavToBookWebDestination,
                    onBack = { navController.navigateUp() }
                )
            }
        }
    }
}
