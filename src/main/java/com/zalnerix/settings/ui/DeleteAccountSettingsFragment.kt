package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import b2.a_2
import com.proyecto.gymbody.tgcustom.R
import e4.o
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.databinding.SettingsActionBindingBase
import settings.viewmodel.DeleteAccountViewModel

class DeleteAccountSettingsFragment : Fragment() {
    private lateinit var binding: SettingsActionBindingBase
    private lateinit var navController: o
    private val viewModel: DeleteAccountViewModel by viewModel()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SettingsActionBindingBase.inflate(layoutInflater).run {
        binding = this
        binding.setStatusValue(viewModel.useCaseRepo.appConfig.statusValue())
        binding.setSecondaryValue(viewModel.useCaseRepo.appConfig.secondaryValue())
        binding.root
    }

    /**
     * Only a true value acts. Finishing the affinity closes this activity and the ones below it in
     * the task.
     */
    private val observer = Observer<Boolean> { deleted ->
        if (deleted) {
            activity?.finishAffinity()
        }
    }

    /**
     * The observer is detached before the view is torn down.
     */
    override fun onDestroyView() = viewModel.doIt.removeObserver(observer).also { super.onDestroyView() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        toolbarMain.toolbarBinding.toolbarBtnStart.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        tvDeleteAccount.text = getString(R.string.btn_txt_delete_account)
        // Only signup type 2 gets the delete action and its button
        if (viewModel.useCaseRepo.currentUser().signupType == 2) {
            tvDescription.text = getString(R.string.txt_delete_account_app_registered_user)
            btnDeleteAccount.setOnClickListener { viewModel.deleteAccount() }
            lyDeleteAccount.visibility = View.VISIBLE
        } else {
            lyDeleteAccount.visibility = View.GONE
            // Clearing the listener means the hidden button can never trigger a deletion for other
            // signup types.
            btnDeleteAccount.setOnClickListener(null)
            tvDescription.text = getString(R.string.txt_delete_account)
        }
        navController = a_2.g(view)
        // The observer is bound to the view lifecycle, so results are only handled while the view
        // exists.
        viewModel.doIt.observe(viewLifecycleOwner, observer)
    }

    companion object {
        const val defaultState = 0
    }
}
