/*
 * Inflates the shared blank layout and nothing else. It is the starting destination from which the
 * sign-up activity moves on to the gender step.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import commonbinding.FragmentBlankBinding

class MainStepsBlankFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentBlankBinding.inflate(layoutInflater, container, false).root
    }
}
