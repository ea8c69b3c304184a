/*
 * Builds the settings menu. Each menu item either navigates to another settings screen through the
 * NavController set in onViewCreated or calls the view model, and several items appear only when a
 * center permission, a member permission, a stored flag or a Fitness link allows them. Sign-out
 * goes through the view model's signOffResult, which settingsObserver turns into a SIGN_OFF
 * broadcast and a move to login. Account deletion arrives instead as a DELETE_ACCOUNT broadcast,
 * caught by a receiver that is registered on the activity in onCreate and unregistered either by
 * itself or in onDestroy. Both paths navigate with action_navigate_login only when the current
 * destination offers that action.
 */
package com.zalnerix.settings.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.proyecto.gymbody.tgcustom.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import ri.FitnessIntegration
import settings.databinding.SettingsMenuBinding
import settings.viewmodel.SettingsViewModel as MainSettingsViewModel

class MainSettingsFragment : Fragment() {

    /**
     * Set only in onViewCreated, and used by every click handler and by the deletion receiver.
     */
    private lateinit var navController: NavController
    private lateinit var binding: SettingsMenuBinding
    private val viewModel: MainSettingsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The colour is read once when the view is created and is not observed, so later
        // changes to the settings show up only after the view is recreated.
        binding = SettingsMenuBinding(null, inflater.inflate(R.layout.settings_menu, container, false)).apply {
            setMenuState(viewModel.settingsRepository.colors.primaryColorInt())
        }
        return binding.root
    }

    /**
     * Registering here rather than with the view keeps the receiver alive across view recreation,
     * until onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delete-account screen sends DELETE_ACCOUNT once the platform has deleted it.
        ContextCompat.registerReceiver(
            requireActivity(), deleteAccept, IntentFilter(DELETE_ACCOUNT), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroyView() {
        // settingsObserver is one field reused for every view, so it is removed here before the
        // next view registers it with a new viewLifecycleOwner.
        viewModel.signOffResult.removeObserver(settingsObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        binding.toolbarComponent.setOnClickListener {
            // The toolbar hands back navigation to the activity's own back handling.
            activity?.onBackPressed()
        }
        // The version text comes from the preference under apiVersionKey. A missing key or a null
        // value gives an empty string to the format.
        binding.textViewVersion.text =
            getString(
                R.string.txt_settings_version,
                viewModel.versionPreferences.let { it.preferences.getString(it.apiVersionKey, "") ?: "" }
            )


        with(binding) {
            //region binding actions to settings options
            personalInformation.setOnClickListener {
                navController.navigate(R.id.personalInformationSettingsFragment)
            }

            // Each permission check calls getCenterSettings again. Without isActiveMemberPassword
            // there is no else branch, so the item keeps the visibility the layout gives it.
            if (viewModel.settingsRepository.getCenterSettings().centerPermission.isActiveMemberPassword) {
                informationAccess.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        navController.navigate(R.id.dataAccessSettingsFragment)
                    }
                }
            }

            notificationNotice.setOnClickListener {
                navController.navigate(R.id.notificationNoticesSettingsFragment)
            }
            changeIdiom.setOnClickListener {
                navController.navigate(R.id.changeLanguageFragment)
            }
            basculeConfig.setOnClickListener {
                navController.navigate(R.id.basculeConfigFragment)
            }
            // Unlike the data-access item, the onboarding item and the facial recognition item are
            // set to GONE when their permission is off.
            if (viewModel.settingsRepository.getCenterSettings().centerPermission.isActiveOnBoarding) {
                assistantConfig.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        navController.navigate(R.id.assistantConfigFragment)
                    }
                }
            } else {
                assistantConfig.visibility = View.GONE
            }

            if (viewModel.settingsRepository.getCenterSettings().centerPermission.isActiveFacialRecognition) {
                facialId.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        navController.navigate(R.id.facialIdFragment)
                    }
                }
            } else {
                facialId.visibility = View.GONE
            }

            privacyPolicy.setOnClickListener {
                navController.navigate(R.id.privacyPolicyFragment)
            }
            termsUse.setOnClickListener {
                navController.navigate(R.id.termsOfUseSettingsFragment)
            }
            dataDownload.setOnClickListener {
                navController.navigate(R.id.dataDownloadSettingsFragment)
            }
            deleteAccount.setOnClickListener {
                navController.navigate(R.id.deleteAccountSettingsFragment)
            }
            // No navigation happens here; the result arrives later through signOffResult.
            signOff.setOnClickListener {
                viewModel.signOff()
            }

            // The two-factor entry depends on the boolean under ACCESS_DEVELOP_MODE_KEY, which
            // reads as false when the key is absent.
            if (viewModel.versionPreferences.let {
                    it.preferences.getBoolean(ACCESS_DEVELOP_MODE_KEY, false)
                }
            ) {
                authSwitch.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        navController.navigate(R.id.twoFactorSettingsFragment)
                    }
                }
            }
            viewModel.settingsRepository.let {
                if (it.getMemberPermission().isCorporateMember) {
                    usersInvited.apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            navController.navigate(R.id.userInvitedCorporateFragment)
                        }
                    }
                }
            }
            // The unlink item appears only while the member's Google account holds the Fitness
            // permissions. With no linked account the check yields false.
            FitnessIntegration().let {
                if (FitnessIntegration.isLinked(requireContext())) {
                    binding.unlinkGoogleFit.apply {
                        setOnClickListener {
                            // After disconnecting, the item hides itself and a toast confirms at
                            // once, without checking the link again.
                            FitnessIntegration.disconnect(requireContext())
                            visibility = View.GONE
                            Toast.makeText(requireContext(), R.string.txt_unlink_google_fit_success, Toast.LENGTH_LONG).show()
                        }
                        visibility = View.VISIBLE
                    }
                }
            }

            // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
            // observer does not run against an old binding.
            viewModel.signOffResult.observe(viewLifecycleOwner, settingsObserver)
        }
    }

    /**
     * A closed session broadcasts SIGN_OFF before leaving for login. A failed sign-out keeps the
     * session and only reminds of the connection.
     */
    private val settingsObserver = Observer<Boolean> {
        when (it) {
            true -> {
                // setPackage limits the SIGN_OFF broadcast to receivers in this app's package.
                activity?.sendBroadcast(Intent("com.Intelinova.TgApp.SIGN_OFF").setPackage(activity?.packageName))
                onSessionClosed()
            }

            false -> {
                Toast.makeText(requireContext(), R.string.msg_remember_connection_status, Toast.LENGTH_LONG).show()
            }
        }
    }

    /** Opens login in place of every screen of the session. */
    private fun onSessionClosed() {
        // navigate throws when the action is not reachable from the current destination, so the
        // check skips it. finishAffinity runs either way.
        if (navController.currentDestination?.getAction(R.id.action_navigate_login) != null) {
            navController.navigate(R.id.action_navigate_login)
        }
        activity?.finishAffinity()
    }

    /**
     * Order matters: sign out of Google, clear the session,
     * broadcast SIGN_OFF, go to login, then unregister. Intents with any other action are ignored.
     */
    private var deleteAccept: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                if (intent.action == DELETE_ACCOUNT) {
                    // The Fitness link is dropped first, so it goes even when clearing the session
                    // fails.
                    FitnessIntegration.disconnect(context)
                    try {
                        // A failure while clearing the session is only printed, so the rest of
                        // sign-out still runs.
                        viewModel.logoutRepository.clearSession()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    activity?.sendBroadcast(Intent("com.Intelinova.TgApp.SIGN_OFF").setPackage(context.packageName))

                    val bundle = Bundle()
                    // The same action check as in onSessionClosed guards navigate. An empty bundle
                    // is passed, and no finishAffinity follows here.
                    if (navController.currentDestination?.getAction(R.id.action_navigate_login) != null) {
                        navController.navigate(R.id.action_navigate_login, bundle)
                    }

                    //unregister receiver
                    try {
                        // Once the receiver has unregistered itself, a later DELETE_ACCOUNT is not
                        // handled. The empty catch absorbs the error when the fragment is detached
                        // or the receiver is already gone.
                        requireActivity().unregisterReceiver(this)
                    } catch (e: Exception) {
                    }
                }
            }
        }

    }


    override fun onDestroy() {
        try {
            // If the receiver already unregistered itself, this second call throws
            // IllegalArgumentException. The empty catch absorbs it so that super.onDestroy still
            // runs.
            requireActivity().unregisterReceiver(deleteAccept)
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * The IntentFilter in onCreate matches this action string exactly, so the sender must use
         * the same string.
         */
        const val DELETE_ACCOUNT = "com.Intelinova.TgApp.DELETE_ACCOUNT"
        const val ACCESS_DEVELOP_MODE_KEY = "accessDevelopMode"
    }
}
