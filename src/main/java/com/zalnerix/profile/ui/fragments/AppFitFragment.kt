/*
 * Runs a two-stage consent flow. The positive button requests the runtime permissions listed by
 * FitnessIntegration. Once all of them are granted, the Google sign-in fitness scopes are
 * requested, unless the last signed-in account already holds them. Each success lands in
 * viewModel.isFitSynced as true, and resultListener turns that into onSyncClick. The host must
 * assign onBackClick and onSyncClick before the user can tap or sync, since both are lateinit.
 */
package com.zalnerix.profile.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.profile.databinding.FragmentAppFitBinding
import app.ui.listeners.DialogData
import app.ui.listeners.ListenerDialogFragment
import ri.FitnessIntegration
import listeners.DeniedPermissionListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import api.ApiService
import viewmodels.AppFitViewModel

/**
 *  Fragment for the Google Fit consent screen.
 */
class AppFitFragment : Fragment() {

    /**
     * The view model is created with this fragment passed as a Koin parameter.
     */
    val viewModel: AppFitViewModel by viewModel {
        parametersOf(this)
    }

    private val apiWebService: ApiService by inject()

    /**
     * False and null are ignored, so only a successful sync reaches onSyncClick.
     */
    private val resultListener = Observer<Boolean> { isSynced ->
        if (isSynced == true) {
            onSyncClick.invoke()
        }
    }

    lateinit var binding: FragmentAppFitBinding
    lateinit var onBackClick: (() -> Unit)
    lateinit var onSyncClick: (() -> Unit)

    companion object {
        const val NO_RESULT = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAppFitBinding.inflate(layoutInflater)
        // The same main color from ApiService also colors the denial dialog.
        binding.setMainColor(apiWebService.getMainColor())
        return binding.root
    }

    override fun onDestroyView() {
        // Paired with the observe call in onViewCreated, so the listener stops receiving values
        // once the view is gone and is added again for a re-created view.
        viewModel.isFitSynced.removeObserver(resultListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.headerAppFit.let { appFitHeader ->
            appFitHeader.headerDoubleTextBinding.txtTitle.text = getString(R.string.txt_app_fit_header_title)
            appFitHeader.headerDoubleTextBinding.txtSubtitle.text = getString(R.string.txt_app_fit_header_subtitle, "Google Fit")
        }
        val appFitDescription = getString(R.string.txt_sync_google_fit_policy_privacy)
        binding.txtAppFitPolicyPrivacy.text = appFitDescription

        val txtDenied = binding.btnAppFitResponsePositive
        // Gives only the first TextView child inside the positive button a top padding of 8, in
        // raw pixels as setPadding takes them.
        for (i in 0 until txtDenied.childCount) {
            val nextChild = txtDenied.getChildAt(i)
            if (nextChild is TextView) {
                nextChild.setPadding(0, 8, 0, 0)
                break
            }
        }

        binding.toolbarAppFit.toolbarBinding.btnBack.setOnClickListener {
            onBackClick.invoke()
        }
        binding.btnAppFitResponseNegative.setOnClickListener {
            onBackClick.invoke()
        }
        binding.btnAppFitResponsePositive.setOnClickListener {
            // The answer arrives in onRequestPermissionsResult under this same request code.
            @Suppress("DEPRECATION")
            requestPermissions(FitnessIntegration().permissions.toTypedArray(), 12123)
        }
        viewModel.isFitSynced.observe(this, resultListener)
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            12123 -> {
                // 0 is PackageManager.PERMISSION_GRANTED. Because all() is true for an empty
                // array, an empty result also takes the granted path.
                if (grantResults.all { it == 0 }) {
                    binding.btnAppFitResponseNegative.visibility = View.VISIBLE
                    binding.btnAppFitResponsePositive.visibility = View.VISIBLE
                    // Ask for the Google Fit scopes unless the last signed-in account already has them
                    val fragment = this
                    val lastAccount = GoogleSignIn.getLastSignedInAccount(fragment.requireContext())
                    // A scope request answered by the user comes back through onActivityResult
                    // with code 12124.
                    if (!GoogleSignIn.hasPermissions(lastAccount, FitnessIntegration.fitnessOptions)) {
                        GoogleSignIn.requestPermissions(
                            fragment,
                            12124,
                            GoogleSignIn.getLastSignedInAccount(fragment.requireContext()),
                            FitnessIntegration.fitnessOptions
                        )
                    } else {
                        // Setting true fires resultListener, which calls onSyncClick.
                        viewModel.isFitSynced.value = true
                    }
                } else {
                    // When the view is already destroyed, no dialog is shown.
                    view?.let {
                        // If user checked never ask again, force user to manually open settings
                        val isShouldShowRequest = FitnessIntegration().permissions.any { permission ->
                            ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
                        }

                        // If no permission still allows a rationale, the button reads as a
                        // settings action. That flag and this fragment are handed to
                        // DeniedPermissionListener.
                        val dialogData = DialogData(
                            title = getString(R.string.txt_information_label),
                            body = getString(R.string.txt_denied_permission_fit),
                            positiveButton = if (isShouldShowRequest) getString(R.string.txt_ok) else getString(R.string.btn_txt_settings),
                            listener = DeniedPermissionListener(isShouldShowRequest, this),
                            color = apiWebService.getMainColor()
                        )
                        val listenerDialogFragment = ListenerDialogFragment()
                        listenerDialogFragment.dialogData = dialogData
                        listenerDialogFragment.show(parentFragmentManager, "")
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            12124 -> {
                // RESULT_OK stores true, which leads to onSyncClick. Any other code disconnects
                // FitnessIntegration while a context is attached and stores false, which
                // resultListener ignores.
                when (resultCode) {
                    Activity.RESULT_OK -> viewModel.isFitSynced.value = true
                    else -> {
                        context?.let { FitnessIntegration.disconnect(it) }
                        viewModel.isFitSynced.value = false
                    }
                }
            }
            else -> {
                // Request codes other than 12124 get the default handling.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
