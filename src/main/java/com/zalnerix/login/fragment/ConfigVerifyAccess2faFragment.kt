/*
 * Shows the two-factor access check as a Compose screen and routes the user once a result comes
 * in. Retry calls SettingsViewModel.onRetry, and back navigates up on the fragment's
 * NavController, which is set in onViewCreated. Two LiveData streams decide where to go next: a
 * new account is handed to OnBoardingResultHandler, and a permission state picks either the
 * induction questionnaire or the dashboard.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.findNavController
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.login.Account
import destinations.OnBoardingDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.ConfigVerify2faAccess
import settingsviewmodel.SettingsViewModel

class ConfigVerifyAccess2faFragment : Fragment() {

    private lateinit var navController: NavController

    val viewModel: SettingsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(inflater.context).apply {
            // The composable gets its own rememberNavController, while onBack uses the
            // fragment-level controller. That field is assigned in onViewCreated, which runs
            // before the user can tap back.
            setContent {
                ConfigVerify2faAccess(
                    navController = rememberNavController(),
                    primaryColor = viewModel.settings.colors.primaryColor(),
                    secondaryColor = viewModel.settings.colors.secondaryColor(),
                    onRetry = { viewModel.onRetry() },
                    onBack = { navController.navigateUp() }
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is assigned before the observers are registered, so the back action and
        // onBoardingObserver both find it initialised.
        navController = view.findNavController()
        viewModel.account.observe(viewLifecycleOwner, getUpdateObserver)
        viewModel.permissionState.observe(viewLifecycleOwner, onBoardingObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.account.removeObserver(getUpdateObserver)
        viewModel.permissionState.removeObserver(onBoardingObserver)
    }


    /**
     * When an account arrives, OnBoardingResultHandler chooses between the induction questionnaire
     * and the dashboard (from the settings it reads; it does not read its argument).
     */
    private val getUpdateObserver = Observer<Account> { OnBoardingResultHandler(this)(true) }

    /**
     * Moved from CallbackAdapter's case 20: the induction questionnaire, or the dashboard, passing
     * the center name or an empty string when it is null.
     */
    private val onBoardingObserver = Observer<OnBoardingDestination> { destination ->
        navController.run {
            if (destination == OnBoardingDestination.INDUCTION) {
                // The action is looked up on the current destination first. A repeated INDUCTION
                // value after the navigation has already happened is then ignored, instead of
                // navigate throwing on an unknown action.
                if (currentDestination?.getAction(R.id.action_to_cyvoBex) != null) navigate(R.id.action_to_cyvoBex)
            } else {
                // This branch navigates without checking the current destination. It takes the
                // center name from whatever account value is current when the permission state
                // arrives.
                navigate(
                    ConfigVerifyAccess2faFragmentDirections
                        .actionConfigVerifyAccess2faFragmentToNavigationDashboard(
                            nameCenter = viewModel.account.value?.centerName.orEmpty()
                        )
                )
            }
        }
    }

}
