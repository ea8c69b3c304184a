/*
 * Declares the weight feature's routes and the typed arguments each detail route expects.
 */
package weight.ui.screens

import androidx.navigation.NavType
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import routes.ClassNavType
import routes.RouteArgument as NavArgument
import routes.NavRoute

internal object WeightScreens {
    val weightHistoryRoute = NavRoute("weightHistoryScreen")
    /**
     * These argument names are the keys WeightNavGraph reads back. WeightData is carried through
     * ClassNavType for its class.
     */
    val classicDetailRoute = NavRoute(
        "classicDetailScreen",
        listOf(
            NavArgument("WeightData", ClassNavType(WeightData::class.java)),
            NavArgument("CanDeleteWeight", NavType.BoolType),
            NavArgument("IdWeightData", NavType.StringType)
        )
    )
    /**
     * Carries only the pro history id, as a string.
     */
    val lanroZaDetailRoute = NavRoute("lanroZaDetail", listOf(NavArgument("WeightHistoryId", NavType.StringType)))
}
