/*
 * Hosts a Compose screen inside a fragment and leaves that screen when a retry event arrives.
 * onCreateView wraps RecoverDataContent, built with this fragment, in ScreenContainer.
 * onViewCreated then observes retryEvent from retryViewModel for the life of the view and
 * navigates up on every emission.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zalnerix.commonfunctions.composable.ScreenContainer

class RecoverDataAccessFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(inflater.context).apply {
        setContent {
            ScreenContainer {
                // The value returned by RecoverDataContent is called at once with no arguments,
                // and that call emits the content.
                RecoverDataContent(fragment = this@RecoverDataAccessFragment)()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The screen's back action leaves it, back to sign-in.
        retryViewModel().retryEvent.observe(viewLifecycleOwner) { findNavController().navigateUp() }
    }
}
