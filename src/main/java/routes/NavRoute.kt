package routes

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.BundleCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.gson.Gson

/** One argument of a route: its name and how it travels. */
data class RouteArgument(val name: String, val type: NavType<*>)

/**
 * A destination of a Compose navigation graph: "route/{arg1}/{arg2}" with its arguments; calling
 * it with the values gives the path to navigate to.
 */
class NavRoute(val route: String, val navArguments: List<RouteArgument> = emptyList()) {
    val routeWithoutArgs: String get() = route

    val routeWithArgs: String
        get() = (listOf(route) + navArguments.map { "{${it.name}}" }).joinToString("/")

    /** The path with these values, in the order of [navArguments]; a Parcelable goes as JSON. */
    operator fun invoke(vararg args: Any): String =
        (listOf(route) + args.map { Uri.encode(if (it is Parcelable) Gson().toJson(it) else it.toString()) }).joinToString("/")

    /** The same path as [invoke]. */
    fun build(vararg args: Any): String = invoke(*args)
}

/** Carries a Parcelable of [type] in a route, as JSON in the path and as a Parcelable in the arguments. */
class ClassNavType<T : Parcelable>(private val type: Class<T>) : NavType<T>(isNullableAllowed = false) {
    override fun get(bundle: Bundle, key: String): T? = BundleCompat.getParcelable(bundle, key, type)

    override fun parseValue(value: String): T = Gson().fromJson(value, type)

    override fun put(bundle: Bundle, key: String, value: T) = bundle.putParcelable(key, value)
}

/** Adds [route] to the graph with its arguments. */
fun NavGraphBuilder.composable(route: NavRoute, content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) =
    composable(
        route = route.routeWithArgs,
        arguments = route.navArguments.map { arg -> navArgument(arg.name) { type = arg.type } },
        content = content
    )
