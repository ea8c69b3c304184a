package com.zalnerix.login.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.proyecto.gymbody.tgcustom.R

/**
 * The sign-in host's global actions that TermsConditionsFragment takes: on to the second privacy-policies
 * step (a destination no graph of the program holds).
 */
object AuthenticationActivityDirections {
    fun actionGlobalPrivacyPoliciesFragmentSecundary(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_privacyPoliciesFragmentSecundary)
}
