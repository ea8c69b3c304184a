package com.zalnerix.launch.ui.fragments

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.proyecto.gymbody.tgcustom.R

class LaunchNavOptions {
    /** Drops the splash and all before it, so that back leaves the app. */
    var clearBackStack = false
}

/** Goes to sign-in. */
fun NavController.navigate(options: LaunchNavOptions.() -> Unit) {
    val clearBackStack = LaunchNavOptions().apply(options).clearBackStack
    navigate(R.id.action_navigate_login, null, navOptions {
        if (clearBackStack) popUpTo(R.id.main_graph) { inclusive = true }
    })
}

/** Opens the PAR-Q test on the given page, with the error it must show. */
fun NavController.configureParQNavigation(page: Int, error: Boolean) {
    navigate(R.id.nav_to_parq_test, bundleOf("page" to page, "error" to error))
}
