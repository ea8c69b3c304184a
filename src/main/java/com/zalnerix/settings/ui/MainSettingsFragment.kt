package com.zalnerix.settings.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.proyecto.gymbody.tgcustom.R
import databinding.FragmentMainSettingsBinding
import fitness.FitnessIntegration
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.UserSession
import viewmodel.MainSettingsViewModel

/**
 * Settings menu screen. Every item's click handler is wired once in onViewCreated, and each click
 * sends its analytics event before navigating. Optional items appear only when the matching center
 * permission, stored flag or account condition holds.
 */
class MainSettingsFragment : Fragment() {

    private lateinit var navController: NavController
    private lateinit var binding: FragmentMainSettingsBinding
    private val viewModel: MainSettingsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The user variable is read once when the view is created and is not observed, so later
        // changes to currentUser show up only after the view is recreated.
        binding = FragmentMainSettingsBinding.inflate(layoutInflater).apply {
            user = viewModel.userRepository.currentUser.get()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The observer is detached before super so it stops before the binding goes away;
        // onViewCreated registers it again for each new view.
        viewModel.state.removeObserver(settingsObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before any click or state callback, because the handlers and deleteAccept
        // all read this lateinit field.
        navController = Navigation.findNavController(view)
        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        // If the version key was never stored, the label gets an empty string; the elvis also
        // covers a null return from getString.
        binding.tvVersion.text =
            getString(
                R.string.txt_settings_version,
                viewModel.versionRepository.let { it.preferences.getString(it.apiVersionKey, "") ?: "" }
            )


        with(binding) {
            itemSyntiadHistory.setOnClickListener {
                viewModel.analyticsManager.sendEvtGoToSyntiadHistory()
                viewModel.goToSyntiadHistory(navController)
            }
            itemMedicalHistory.setOnClickListener {
                viewModel.analyticsManager.sendEvtGoToMedicalHistory()
                viewModel.goToMedicalHistory(navController)
            }
            itemBodyMeasurements.setOnClickListener {
                viewModel.analyticsManager.sendEvtGoToBodyHistory()
                viewModel.goToBodyMeasurementsHistory(navController)
            }
            itemBodyTest.setOnClickListener {
                viewModel.analyticsManager.sendEvtGoToTraining()
                viewModel.goToPrepareSecondBodyTest(navController)
            }

            //region binding actions to settings options
            itemPersonalInformation.setOnClickListener {
                viewModel.userRepository.getUserData().let { user ->
                    viewModel.analyticsManager.sendEvtGoToPersonalInformation(user)
                }
                viewModel.goToPersonalInformation(navController)
            }

            itemSendFeedback.setOnClickListener {
                viewModel.goToSendFeedback(navController)
            }

            // There is no else branch here, so without the permission the item keeps the
            // visibility set in the layout.
            if (viewModel.userRepository.getUserData().centerPermission.isActiveMemberPassword) {
                itemChangePassword.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        viewModel.analyticsManager.sendEvtGoToChangePassword()
                        viewModel.goToChangePassword(navController)
                    }
                }
            }

            itemNotifications.setOnClickListener {
                viewModel.analyticsManager.sendEvtGoToNotifications()
                viewModel.goToNotifications(navController)
            }
            itemPrivacy.setOnClickListener {
                viewModel.analyticsManager.sendEvtGoToPrivacy()
                viewModel.goToPrivacy(navController)
            }
            // Onboarding and facial recognition set GONE explicitly, so the result does not depend
            // on the layout.
            if (viewModel.userRepository.getUserData().centerPermission.isActiveOnBoarding) {
                itemOnBoarding.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        viewModel.analyticsManager.sendEvtGoToOnBoarding()
                        viewModel.goToMemberOnBoarding(navController)
                    }
                }
            } else {
                itemOnBoarding.visibility = View.GONE
            }

            if (viewModel.userRepository.getUserData().centerPermission.isActiveFacialRecognition) {
                itemFacialRecognition.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        viewModel.analyticsManager.sendEvtGoToFacialRecognition()
                        viewModel.goToRecordFacialRecognition(navController)
                    }
                }
            } else {
                itemFacialRecognition.visibility = View.GONE
            }

            itemPrivacyPolicy.setOnClickListener {
                viewModel.analyticsManager.sendEvtGoToPrivacyPolicy()
                viewModel.goToPrivacyPolicy(navController)
            }
            itemTermsOfUse.setOnClickListener {
                viewModel.analyticsManager.sendEvtGoToTermsOfUse()
                viewModel.goToTermsOfUse(navController)
            }

            // A missing developer-mode key reads as false and hides the item.
            if (viewModel.appSettings.developMode.let {
                    it.preferences.getBoolean(it.accessDevelopModeKey, false)
                }
            ) {
                itemDeveloperOptions.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        viewModel.analyticsManager.sendEvtGoToDeveloperOptions()
                        viewModel.goToMemberDeveloperOptions(navController)
                    }
                }
            }
            viewModel.userRepository.let {
                if (it.getMemberData().isCorporateMember) {
                    itemLibrary.apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            viewModel.analyticsManager.sendEvtGoToLibrary()
                            viewModel.goToLibrary(navController)
                        }
                    }
                }
            }
            // The fitness item appears only when the last signed-in Google account holds
            // FITNESS_OPTIONS. With no signed-in account the check yields false.
            FitnessIntegration().let {
                if (GoogleSignIn.hasPermissions(
                        GoogleSignIn.getLastSignedInAccount(requireContext()),
                        FitnessIntegration.FITNESS_OPTIONS
                    )
                ) {
                    binding.itemFitnessApp.apply {
                        setOnClickListener {
                            viewModel.analyticsManager.sendEvtActivateFitnessApp()
                        }
                        visibility = View.VISIBLE
                    }
                }
            }

            // Registered last and tied to viewLifecycleOwner, so no state arrives before the
            // listeners above exist.
            viewModel.state.observe(viewLifecycleOwner, settingsObserver)
        }
    }

    /**
     * END_SESSION broadcasts SIGN_OFF before leaving the screen. DELETED_ACCOUNT only navigates,
     * because deleteAccept sends its own broadcast.
     */
    private val settingsObserver = Observer<MainSettingsViewModel.State> {
        when (it) {
            MainSettingsViewModel.State.END_SESSION -> {
                activity?.sendBroadcast(Intent("com.Intelinova.TgApp.SIGN_OFF"))
                viewModel.onSessionClosed(navController)
            }

            MainSettingsViewModel.State.DELETED_ACCOUNT -> {
                viewModel.onSessionClosed(navController)
            }
        }
    }

    /**
     * Order matters: close this screen, log the event, sign out of Google, clear the session,
     * broadcast SIGN_OFF, go to login, then unregister. Intents with any other action are ignored.
     */
    private var deleteAccept: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                if (intent.action == "com.Intelinova.TgApp.DELETE_ACCOUNT") {
                    activity?.onBackPressed()
                    viewModel.analyticsManager.sendEvtDeleteAccount()

                    FitnessIntegration.signOutGoogleAccount(viewModel.analyticsManager.activity)
                    try {
                        // A failure while clearing the singleton is only printed, so the rest of
                        // sign-out still runs.
                        UserSession.instance = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    viewModel.analyticsManager.session.user = null

                    activity?.sendBroadcast(Intent("com.Intelinova.TgApp.SIGN_OFF"))

                    val bundle = Bundle()
                    // navigate throws when the action is not reachable from the current
                    // destination. Checking first skips navigation instead.
                    if (navController.currentDestination?.getAction(R.id.action_navigate_login) != null) {
                        navController.navigate(R.id.action_navigate_login, bundle)
                    }

                    //unregister receiver
                    try {
                        // The receiver removes itself after one delete. Failures are ignored:
                        // unregisterReceiver throws if it is not registered, and requireActivity
                        // throws once detached.
                        requireActivity().unregisterReceiver(this)
                    } catch (e: Exception) {
                    }
                }
            }
        }

    }


    companion object {
        const val DEFAULT_FLAG = 0
    }
}
