package com.zalnerix.login.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.proyecto.gymbody.tgcustom.R

/** The two-factor screen's way out: the dashboard, with the member's center name. */
object ConfigVerifyAccess2faFragmentDirections {
    fun actionConfigVerifyAccess2faFragmentToNavigationDashboard(nameCenter: String): NavDirections =
        object : NavDirections {
            override val actionId = R.id.action_configVerifyAccess2faFragment_to_navigation_dashboard
            override val arguments: Bundle = bundleOf("nameCenter" to nameCenter)
        }
}
