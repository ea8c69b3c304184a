/*
 * Declares the three routes that ServicesNavGraph navigates between. Each one pairs a route name
 * with the typed arguments its destination reads. The category route takes two string arguments,
 * while the detail route carries a whole ServiceIntoCategoryDto through ClassNavType.
 */
package app.services.nav

import androidx.navigation.NavType
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import routes.ClassNavType
import routes.NavRoute
import routes.RouteArgument

object ServicesRoutes {
    val mainServicesRoute = NavRoute(route = "mainServicesScreen")
    val categoryServicesRoute = NavRoute(route = "categoryServicesList",
        navArguments = listOf(
            RouteArgument("idCategory", NavType.StringType),
            RouteArgument("categoryName", NavType.StringType)
        )
    )

    val detailServiceRoute = NavRoute(route = "detailServiceScreen",
        navArguments = listOf(
            RouteArgument("serviceItem", ClassNavType(ServiceIntoCategoryDto::class.java))
        )
    )
}
