/*
 * Shows each emitted launch error as a long toast.
 */
package com.zalnerix.launch.ui.fragments

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

/** Shows the launch's error message. */
class LaunchErrorObserver(val target: LaunchFragment) : Observer<String> {
    override fun onChanged(value: String) {
                 val fragment: Fragment = target
                 val message = value
                 // requireContext throws if the fragment is detached when a value arrives.
                 Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
