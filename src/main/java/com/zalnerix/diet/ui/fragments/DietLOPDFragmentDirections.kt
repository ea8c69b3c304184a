/*
 * Builds NavDirections with no arguments for diet_graph's actions out of the consent screen. Each
 * call wraps one action id in ActionOnlyNavDirections.
 */
package com.zalnerix.diet.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.proyecto.gymbody.tgcustom.R

/** diet_graph's actions from the consent screen. */
object DietLOPDFragmentDirections {
    fun actionLopdDietFragmentToDietTodayFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_lopdDietFragment_to_dietTodayFragment)

    fun actionLopdDietFragmentToGenerateDietFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_lopdDietFragment_to_generateDietFragment)
}
