/*
 * Shows the sign-up or login entry screen. It picks a branding image from boolean string resources
 * and puts the form for the current tab into a child container. It listens for a home-navigation
 * broadcast so it can close the hosting activity. tabPosition drives both the initially selected
 * tab and which child fragment createTabFragment builds. The receiver is registered in
 * onViewCreated and unregistered in onDestroyView, so those two calls must stay paired.
 */
package com.zalnerix.login.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.navigation.findNavController
import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import databinding.FragmentSignUpLoginBinding
import org.koin.android.ext.android.inject
import signup.LoginFragment
import signup.MagicLinkFragment
import signup.SignUpFormFragment
import signup.TabSelectedListener

class SignUpLoginFragment : Fragment() {

    private lateinit var binding: FragmentSignUpLoginBinding
    /**
     * Injected through Koin and bound as the layout's viewModel variable in onCreateView.
     */
    private val sessionLazy: ApiService by inject()
    /**
     * A value of 0 selects the sign-up side, and any other value selects login. It is read when
     * the view is created and by createTabFragment.
     */
    var tabPosition: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSignUpLoginBinding.inflate(layoutInflater, container, false)
        binding.viewModel = sessionLazy
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findNavController()

        // The zalnerix flag wins over custom_resource. Both are string resources read with
        // toBoolean, so any text other than "true" (any case) counts as false.
        if (getString(R.string.app_zalnerix).toBoolean()) {
            binding.logo.setImageResource(R.drawable.ic_icono_zalnerix)
            binding.launcher.visibility = View.GONE
            binding.logo.visibility = View.VISIBLE
        } else if (getString(R.string.custom_resource).toBoolean()) {
            binding.logo.setImageResource(R.drawable.ic_custom_resource)
            binding.launcher.visibility = View.GONE
            binding.logo.visibility = View.VISIBLE
        } else {
            // With neither flag set, launcher stays as the layout defines it and only its image is
            // set. Logo visibility is left untouched.
            binding.launcher.setImageResource(R.drawable.ic_launcher)
        }
        val layout = binding.tabLayout
        // The tab is selected before the listener is attached, so this initial selection does not
        // reach TabSelectedListener.
        layout.selectTab(layout.getTabAt(tabPosition), true)

        layout.addOnTabSelectedListener(TabSelectedListener(this))

        // Replacing the fragment rather than adding it keeps only one tab fragment in
        // initViewPager when the view is created again.
        childFragmentManager.commit {
            replace(R.id.initViewPager, createTabFragment())
        }

        // This registration runs once per view creation. Without the matching unregister in
        // onDestroyView, a recreated view would register the same receiver a second time.
        activity?.registerReceiver(
            sessionReceiver,
            IntentFilter("com.Intelinova.TgApp.NAV_TO_HOME")
        )
    }

    override fun onDestroyView() {
        activity?.unregisterReceiver(sessionReceiver)
        super.onDestroyView()
    }

    /**
     * Tab 0 gives SignUpFormFragment, or MagicLinkFragment when only_magic_link reads as true. Any
     * other tab gives LoginFragment.
     */
    fun createTabFragment(): Fragment {
        return if (tabPosition == 0) {
            if (!getString(R.string.only_magic_link).toBoolean()) {
                SignUpFormFragment()
            } else {
                MagicLinkFragment()
            }
        } else {
            LoginFragment()
        }
    }

    // Closes this screen once the app has navigated to home.
    private val sessionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The action is checked again, so only an intent with exactly the filtered action
            // finishes the activity.
            if (intent?.action == "com.Intelinova.TgApp.NAV_TO_HOME") {
                activity?.finish()
            }
        }
    }
}
