/*
 * Shows the email verification screen, with a welcome message, verification instructions, a resend
 * button and a back button. The Koin view model lives in the fragment's own store. onCreateView
 * binds the primary color and center settings. onViewCreated then fills in the texts, wires up the
 * clicks and observes emailChecked and emailSent until onDestroyView removes those observers.
 * Every resume after the first launches an email check in the view model's scope.
 */
package com.zalnerix.login.fragment

import actions.ClickAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import bindings.FragmentVerifyEmailBinding
import com.proyecto.gymbody.tgcustom.R
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import kotlinx.coroutines.launch
import loading.LoadingUtil
import observers.ParQStateObserver
import login.viewmodel.jobs.CheckEmailJob
import login.viewmodel.jobs.VerifyViewModel
import org.koin.viewmodel.factory.KoinViewModelFactory
import java.util.concurrent.atomic.AtomicBoolean

class VerifyEmailFragment : Fragment() {

    /**
     * Assigned in onViewCreated from the root view and null before that.
     */
    var navController: NavController? = null

    // View model stored in this fragment's store, built by the factory of the fragment's scope
    @OptIn(KoinInternalApi::class)
    val viewModel: VerifyViewModel by run {
        // The fragment itself is the view model store owner, so the view model lasts as long as
        // this fragment rather than its activity.
        val ownerProducer = { this }
        // The scope is resolved once when the delegate is built, and the factory reuses it on
        // every creation.
        val scope = getKoinScope()
        createViewModelLazy(
            VerifyViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = {
                KoinViewModelFactory(
                    VerifyViewModel::class,
                    scope,
                    null,
                    null
                )
            }
        )
    }
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentVerifyEmailBinding
    /**
     * Built in onViewCreated from the child fragment manager and the primary color, and null until
     * then.
     */
    var viewPagerAdapter: LoadingUtil? = null

    // flag to track if it's the first time the fragment is resumed
    val isFirstResume = AtomicBoolean(true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVerifyEmailBinding.inflate(layoutInflater, container, false)
        // Both values are set before the root is returned, so the layout has them from the first
        // draw.
        binding.settingsResult = viewModel.settingsRepository.colors.primaryColorInt()
        binding.centerResult = viewModel.settingsRepository.getCenterSettings()
        return binding.root
    }

    override fun onDestroyView() {
        // Both observers are removed before the view goes away, matching the two observe calls in
        // onViewCreated.
        viewModel.emailSent.removeObserver(loadingObserver)
        viewModel.emailChecked.removeObserver(errorObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows view creation and only clears the flag. Each later resume runs
        // CheckEmailJob again.
        if (isFirstResume.get()) {
            isFirstResume.set(false)
        } else {
            val verifyViewModel = viewModel
            // launches CheckEmailJob in the view model's coroutine scope
            verifyViewModel.viewModelScope.launch { CheckEmailJob(verifyViewModel).invokeSuspend() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        binding.apply {
            toolbar.toolbarBinding.ivBack.setOnClickListener(ClickAction(17, this@VerifyEmailFragment))
            tvWelcome.headerDoubleTextBinding.tvText1.text = getString(R.string.txt_welcome_you)
            var personName: String
            // If reading the settings data fails, the name falls back to empty so the welcome text
            // still renders.
            try {
                personName = viewModel.settingsRepository.getSettingsData().name
            } catch (exception: Exception) {
                personName = ""
            }
            tvInfo.text = getString(
                R.string.txt_thanks_to_register,
                personName,
                viewModel.centersRepository.getCenterName()
            )
            tvAction.text = getString(R.string.txt_need_verify_email)
            tvInfo2.text = getString(R.string.txt_review_spam)
            btnResendEmail.setOnClickListener(ClickAction(20, this@VerifyEmailFragment))
        }
        viewPagerAdapter = LoadingUtil(
            childFragmentManager,
            viewModel.settingsRepository.colors.primaryColorInt()
        )

        // Tied to viewLifecycleOwner, so delivery stops with the view even before the explicit
        // removal.
        viewModel.emailChecked.observe(viewLifecycleOwner, errorObserver)
        viewModel.emailSent.observe(viewLifecycleOwner, loadingObserver)
    }

    /**
     * These listeners are created with the fragment, so they already exist when onViewCreated registers them
     * and when onDestroyView removes them.
     */
    val loadingObserver = ParQStateObserver(29, this)

    /**
     * This one is attached to emailChecked, while loadingObserver is attached to emailSent.
     */
    val errorObserver = ParQStateObserver(27, this)
}
