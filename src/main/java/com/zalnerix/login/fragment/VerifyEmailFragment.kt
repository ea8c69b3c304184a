package com.zalnerix.login.fragment

import actions.ClickAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.z_2
import androidx.fragment.app.Fragment
import bindings.FragmentVerifyEmailBinding
import ui.clicks.ClickRouter
import com.proyecto.gymbody.tgcustom.R
import koinscope.ScopeLookup
import kotlinx.coroutines.g_2
import lifecycleext.ViewModelLazies
import app.callback.ActionListener
import loading.LoadingUtil
import navigation.NavigationController
import navigationext.NavControllerLookup
import observers.ParQStateObserver
import login.viewmodel.jobs.CheckEmailJob
import login.viewmodel.jobs.VerifyViewModel
import viewmodelfactory.KoinViewModelResolver
import java.util.concurrent.atomic.AtomicBoolean

class VerifyEmailFragment : Fragment() {

    var navController: NavigationController? = null

    // View model stored in this fragment's store, built by the factory of the fragment's scope
    val viewModel: VerifyViewModel by run {
        // The owner is the fragment itself, so the view model lives as long as the fragment, not
        // as long as its view.
        val ownerProducer = { this }
        val scope = ScopeLookup.getScope(this)
        ViewModelLazies.createViewModelLazy(
            this,
            VerifyViewModel::class,
            { ownerProducer().viewModelStore },
            {
                KoinViewModelResolver.getViewModelFactory(
                    ownerProducer(),
                    VerifyViewModel::class,
                    null,
                    null,
                    null,
                    scope
                )
            }
        )
    }
    lateinit var binding: FragmentVerifyEmailBinding
    var viewPagerAdapter: LoadingUtil? = null

    // flag to track if it's the first time the fragment is resumed
    val isFirstResume = AtomicBoolean(true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is rebuilt on each onCreateView; reading it before the first call throws,
        // because it is lateinit.
        binding = FragmentVerifyEmailBinding.inflate(layoutInflater, container, false)
        binding.settingsResult = viewModel.settingsRepository.colors.primaryColorInt()
        binding.centerResult = viewModel.settingsRepository.getCenterSettings()
        return binding.root
    }

    override fun onDestroyView() {
        // Both observers are removed before the view goes away, matching the two observe calls in
        // j1.
        viewModel.emailSent.removeObserver(loadingObserver)
        viewModel.emailChecked.removeObserver(errorObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The first resume only clears the flag. Every later resume launches the email check
        // again.
        if (isFirstResume.get()) {
            isFirstResume.set(false)
        } else {
            val verifyViewModel = viewModel
            // launches CheckEmailJob in the view model's coroutine scope
            g_2.f(z_2.u(verifyViewModel), null, 0, CheckEmailJob(verifyViewModel, null), 3)
        }
    }

    override fun j1(view: View) {
        navController = NavControllerLookup.findNavController(view)
        binding.apply {
            toolbar.toolbarBinding.ivBack.setOnClickListener(ClickAction(17, this@VerifyEmailFragment))
            tvWelcome.headerDoubleTextBinding.tvText1.text = getString(R.string.txt_welcome_you)
            // If reading the settings throws, an empty name is used so the thanks text can still
            // be formatted.
            var personName: String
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
            btnResendEmail.setOnClickListener(ClickRouter(20, this@VerifyEmailFragment))
        }
        viewPagerAdapter = LoadingUtil(
            childFragmentManager,
            viewModel.settingsRepository.colors.primaryColorInt()
        )

        // Observers are tied to viewLifecycleOwner, so they stop with the view rather than with
        // the fragment.
        viewModel.emailChecked.observe(viewLifecycleOwner, errorObserver)
        viewModel.emailSent.observe(viewLifecycleOwner, loadingObserver)
    }

    /**
     * These listeners are created with the fragment, so they already exist when j1 registers them
     * and when onDestroyView removes them.
     */
    val loadingObserver = ActionListener(29, this)

    val errorObserver = ParQStateObserver(27, this)
}
