package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.databinding.SettingsFormBinding
import settings.databinding.SettingsFormBindingBase
import settings.viewmodel.PersonalInformationSettingsViewModel

/**
 * Personal information screen: the member's personal data, shown read-only in the form.
 */
class PersonalInformationSettingsFragment : Fragment() {

    lateinit var binding: SettingsFormBindingBase
    val viewModel: PersonalInformationSettingsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsFormBinding.inflate(inflater)
        return binding.root
    }


    override fun onDestroyView() {
        viewModel.personalData.removeObserver(stateObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            toolbarComponent.setOnClickListener { activity?.onBackPressed() }
            // Tied to viewLifecycleOwner, and also removed explicitly in onDestroyView.
            viewModel.personalData.observe(viewLifecycleOwner, stateObserver)
            // Forced visible in code, whatever the layout declares.
            loadingFrame.visibility = View.VISIBLE
            // load the member's personal data in the view model's scope
            with(viewModel) {
                // viewModelScope outlives the view, so the fetch keeps running if the view is
                // destroyed and stops only when the view model is cleared.
                loadPersonalData()
            }
        }
    }

    /** Fills the form from the loaded personal data and hides the loading frame. */
    private val stateObserver = PersonalDataObserver(this)

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
