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
import com.zalnerix.common.entities.api.login.Account
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.ConfigVerify2faAccess
import settingsviewmodel.SettingsViewModel

class ConfigVerifyAccess2faFragment : Fragment() {

    /**
     * Set in onViewCreated, which runs before the user can trigger onBack.
     */
    private lateinit var navController: NavController

    val viewModel: SettingsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(inflater.context).apply {
            setContent {
                // The composable gets its own inner nav controller, while Back leaves through the
                // fragment's controller.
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
        navController = view.findNavController()
        viewModel.account.observe(viewLifecycleOwner, getUpdateObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.account.removeObserver(getUpdateObserver)
    }


    /**
     * When an account arrives, go to the dashboard, passing the center name or an empty string
     * when it is null.
     */
    private val getUpdateObserver = Observer<Account> { result ->
        navController.run {
            navigate(
                ConfigVerifyAccess2faFragmentDirections
                    .actionConfigVerifyAccess2faFragmentToNavigationDashboard(
                        nameCenter = result.centerName.orEmpty()
                    )
            )
        }
    }

}
