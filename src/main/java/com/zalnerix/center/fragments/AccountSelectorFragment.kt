/*
 * Shows the account-selection screen as Compose content and turns its three callbacks into app
 * actions. The cloud action broadcasts a sign-off intent and moves to one of two login
 * destinations. A validated account opens a professional picker sheet, and the choice is saved
 * through the view model. The selection result either broadcasts a color change and closes the
 * activity or shows an error toast.
 */
package com.zalnerix.center.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.commonfunctions.composable.TgTheme
import chat.picker.ProfessionalPickerSheet
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.EmptyScreen
import viewmodels.CenterViewModel

class AccountSelectorFragment : Fragment() {

    /**
     * Supplied by Koin, scoped to this fragment and passed into EmptyScreen.
     */
    private val viewModel: CenterViewModel by viewModel()

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Disposes the composition when the view's lifecycle owner is destroyed, following
                // the fragment's view rather than the fragment itself.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                TgTheme {
                    EmptyScreen(
                        viewModel = viewModel,
                        onCloudClick = {
                            requireActivity().sendBroadcast(Intent("com.Intelinova.TgApp.SIGN_OFF"))
                            // Center 3011 uses its own login screen
                            if (getString(R.string.idTgCustom) == "3011") {
                                val directions = ActionOnlyNavDirections(R.id.action_navigate_acciona_login)
                                // Navigates only if the current destination defines this action,
                                // so a second tap after navigation does not throw
                                // IllegalArgumentException.
                                if (navController.currentDestination?.getAction(directions.actionId) != null) {
                                    navController.navigate(directions)
                                }
                            } else {
                                val directions = ActionOnlyNavDirections(R.id.action_navigate_login)
                                // Same guard as the branch above, for the default login action.
                                if (navController.currentDestination?.getAction(directions.actionId) != null) {
                                    navController.navigate(directions)
                                }
                            }
                        },
                        onAccountValidated = { mAccount ->
                            ProfessionalPickerSheet().apply {
                                account = mAccount
                                onProfessionalSelected = { accountValidated ->
                                    viewModel.viewModelScope.launch {
                                        viewModel.saveCenterSelected(accountValidated)
                                    }
                                }
                            }.show(parentFragmentManager, "VALIDATE_ACCESS_DIALOG")
                        },
                        onAccountSelected = { state->
                            if(state) {
                                // The broadcast is sent before the host activity finishes.
                                requireActivity().sendBroadcast(Intent("com.Intelinova.TgApp.CHANGE_COLOR_CUSTOM"))
                                requireActivity().finish()
                            } else {
                                // A false state means the selection failed, so the user stays on
                                // this screen with a generic error.
                                Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolves the controller from the view tree, which works because this fragment's view
        // sits inside the NavHostFragment.
        navController = Navigation.findNavController(view)
    }

}
