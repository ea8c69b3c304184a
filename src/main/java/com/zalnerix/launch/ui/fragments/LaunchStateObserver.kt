package com.zalnerix.launch.ui.fragments

import androidx.lifecycle.Observer
import com.proyecto.gymbody.tgcustom.R
import jm.LaunchState

/** Sends the member on from the splash: to sign-in, or home for a signed-in member. */
class LaunchStateObserver(val fragment: LaunchFragment) : Observer<LaunchState> {
    override fun onChanged(value: LaunchState) {
        when (value) {
            LaunchState.LOGIN -> fragment.rootBinding.navigate { clearBackStack = true }
            LaunchState.HOME -> {
                fragment.rootBinding.navigate(R.id.action_to_homeActivity)
                fragment.requireActivity().finish()
            }
        }
    }
}
