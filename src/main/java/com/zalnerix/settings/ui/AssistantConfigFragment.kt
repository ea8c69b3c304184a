/*
 * Shows one onboarding switch for the assistant. Each toggle goes to AssistantConfigViewModel, and
 * any value that then arrives on assistantConfigResult pops back to the settings screen, as the
 * toolbar back button also does. The result observer is kept as a single field so that
 * onDestroyView can detach that same instance.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation.findNavController
import com.proyecto.gymbody.tgcustom.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.viewmodel.AssistantConfigViewModel

class AssistantConfigFragment : Fragment() {

    private val viewModel: AssistantConfigViewModel by viewModel()

    private lateinit var binding: settings.databinding.AssistantConfigBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = settings.databinding.AssistantConfigBinding.inflate(layoutInflater)
        // The layout's viewModel variable receives the primary color int, not the view model.
        binding.viewModel = viewModel.settingsRepository.colors.primaryColorInt()
        return binding.root
    }

    /**
     * Reacts to any emitted value, true or false, by going back to settings.
     */
    private val observer = androidx.lifecycle.Observer<Boolean> {goBackToSettings(binding.root)}

    override fun onDestroyView() {
        viewModel.assistantConfigResult.removeObserver(observer)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

       binding.toolbar.toolbarBinding.backButton.setOnClickListener {
        goBackToSettings(binding.root)
       }

        viewModel.assistantConfigResult.observe(viewLifecycleOwner,observer)
        // The switch starts from the stored onboarding flag, and every toggle is sent to the
        // platform, whose settings are then loaded again.
        binding.onBoardingSwitch.isChecked = viewModel.settingsRepository.getSettingsData().isActiveOnBoarding

        binding.onBoardingSwitch.setOnCheckedChangeListener{_, isChecked ->
            viewModel.changeAssistantConfig(isChecked)
        }
    }
    private fun goBackToSettings(view: View) {
        findNavController(view).apply {
            // Because inclusive is false, the entries above settingsFragment are popped and
            // settingsFragment itself stays on top.
            popBackStack(R.id.settingsFragment, false)
        }
    }
}
