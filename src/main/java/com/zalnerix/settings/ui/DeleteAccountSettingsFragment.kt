/*
 * Runs an account-deletion screen whose message and action depend on the signupType in the
 * personal data. Only type 2 shows the accept button, which calls deleteAccount; other types hide
 * the button layout and clear its listener. When deleteAccountResult emits true, the screen
 * broadcasts DELETE_ACCOUNT to the app's own package and finishes the task's activities. The
 * observer is added in onViewCreated and removed in onDestroyView.
 */
package com.zalnerix.settings.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.proyecto.gymbody.tgcustom.R
import androidx.navigation.NavController
import androidx.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.databinding.SettingsActionBindingBase
import settings.databinding.SettingsDeleteAccountBinding
import settings.viewmodel.DeleteAccountViewModel

class DeleteAccountSettingsFragment : Fragment() {
    private lateinit var binding: SettingsActionBindingBase
    private lateinit var navController: NavController
    private val viewModel: DeleteAccountViewModel by viewModel()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SettingsDeleteAccountBinding(null, inflater.inflate(R.layout.settings_delete_account, container, false)).run {
        binding = this
        binding.setStatusValue(viewModel.settingsRepository.colors.primaryColorInt())
        binding.setSecondaryValue(viewModel.settingsRepository.colors.secondaryColorInt())
        binding.root
    }

    /**
     * A false result is ignored, so the screen stays open with no feedback.
     */
    private val observer = Observer<Boolean> { deleted ->
        if (deleted) {
            // setPackage limits delivery to receivers inside this app's package.
            activity?.sendBroadcast(Intent(MainSettingsFragment.DELETE_ACCOUNT).setPackage(activity?.packageName))
            // Closes this activity and the ones below it in the task that share its affinity.
            activity?.finishAffinity()
        }
    }

    override fun onDestroyView() = viewModel.deleteAccountResult.removeObserver(observer).also { super.onDestroyView() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        toolbarComponent.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        textViewTitle.text = getString(R.string.btn_txt_delete_account)
        // Only signup type 2 gets the delete action and its button
        if (viewModel.settingsRepository.getPersonalData().signupType == 2) {
            textViewMsg.text = getString(R.string.txt_delete_account_app_registered_user)
            buttonActionAccept.setOnClickListener { viewModel.deleteAccount() }
            layoutButtonAction.visibility = View.VISIBLE
        } else {
            layoutButtonAction.visibility = View.GONE
            // Clears any earlier listener so the hidden button can't trigger deleteAccount.
            buttonActionAccept.setOnClickListener(null)
            textViewMsg.text = getString(R.string.txt_delete_account)
        }
        navController = Navigation.findNavController(view)
        // The observer is registered on every view creation, which is why onDestroyView removes
        // it.
        viewModel.deleteAccountResult.observe(viewLifecycleOwner, observer)
    }

    companion object {
        const val defaultState = 0
    }
}
