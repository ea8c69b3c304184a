package com.zalnerix.questionnaires.ui.fragments

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.questionnaire.FormPagesAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import cyvobex.CyvoBexViewModel
import cyvobex.cancelAssistant
import cyvobex.getCyvoBexData
import org.koin.androidx.viewmodel.ext.android.viewModel
import questionnairebinding.CyvoBexBinding
import repository.SettingsRepository
import org.koin.android.ext.android.inject
import yn.ACTION_FORM_CHANGED

/**
 * The induction questionnaire of the onboarding assistant (the graph's inductionFragment, reached
 * through action_to_cyvoBex): the center's induction form in pages, and turning the assistant off.
 */
class CyvoBexFragment : Fragment() {
    val viewModel by viewModel<CyvoBexViewModel>()
    private val settingsRepository by inject<SettingsRepository>()
    lateinit var binding: CyvoBexBinding
    lateinit var navController: NavController

    /** Moved from CallbackDispatcher's case 0. */
    private val formObserver = Observer<FormMapper.CompleteForm?> { completeForm ->
        // The loading view is hidden whether or not a form arrived.
        binding.loadingView.visibility = View.GONE
        if (completeForm != null) {
            binding.contentView.visibility = View.VISIBLE
            binding.pager.orientation = 0
            binding.pager.adapter = FormPagesAdapter(completeForm, true, formColor = binding.themeColor)
            // Tabs are attached only for a non-empty form. An empty form gets the adapter but
            // no tab mediator. The tabs mark the pages; no file gives them a text.
            if (!completeForm.pages.isEmpty()) {
                TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ -> }.attach()
            }
            binding.pager.setCurrentItem(0, false)
        } else {
            // A null form leaves nothing to show. The app goes home only while the induction
            // screen is still the current destination, then finishes the hosting activity
            // either way.
            if (navController.currentDestination?.id == R.id.inductionFragment) {
                navController.navigate(R.id.homeActivity)
            }
            activity?.finish()
        }
    }

    /** Moved from ClickRouter's case 21. */
    private val cancelClick = View.OnClickListener {
        viewModel.cancelAssistant()
        // Logged immediately after the launch, before the request has any result.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("Evnt_Btn_InductionSurvey_CancelarAsis", null)
    }

    /** Moved from app.ui.clicks.ClickDispatcher's case 19. */
    private val backClick = View.OnClickListener {
        activity?.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CyvoBexBinding.inflate(inflater).apply {
            themeColor = settingsRepository.colors.primaryColorInt()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        ContextCompat.registerReceiver(
            requireContext(), viewModel.formReceiver, IntentFilter(ACTION_FORM_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        binding.btnBack.setOnClickListener(backClick)
        binding.btnCancel.setOnClickListener(cancelClick)
        viewModel.formResult.observe(viewLifecycleOwner, formObserver)
        viewModel.getCyvoBexData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireContext().unregisterReceiver(viewModel.formReceiver)
    }
}
