/*
 * Shows the member's personal information and, on request, the address type dialog. onCreateView
 * binds the current user once. onViewCreated wires the back button, observes state, event and
 * personalData with the view's lifecycle, and starts loading the address and the personal data.
 * Results come back through the observers: an AddNewAddress state opens
 * AddressTypeSelectorFragment, filled from the view model's paramsAddress.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import databinding.FragmentPersonalInformationSettingsBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.viewmodel.PersonalInformationSettingsViewModel

/**
 * Personal information screen: the member's personal data in the form (PersonalDataObserver), and
 * the address type dialog when the view model emits AddNewAddress.
 */
class PersonalInformationSettingsFragment : Fragment() {

    lateinit var binding: FragmentPersonalInformationSettingsBinding
    val viewModel: PersonalInformationSettingsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // user is a snapshot read when the view is created, not an observed value.
        binding = FragmentPersonalInformationSettingsBinding.inflate(inflater).apply {
            user = viewModel.userRepository.currentUser.get()
        }
        return binding.root
    }


    override fun onDestroyView() {
        // The three observers are fields reused by every view, so they are removed here before a
        // new view registers them again.
        viewModel.state.removeObserver(stateObserver)
        viewModel.event.removeObserver(eventObserver)
        viewModel.personalData.removeObserver(personalDataObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            toolbar.toolbarBinding.backButton.setOnClickListener { activity?.onBackPressed() }
            viewModel.state.observe(viewLifecycleOwner, stateObserver)
            viewModel.event.observe(viewLifecycleOwner, eventObserver)
            viewModel.personalData.observe(viewLifecycleOwner, personalDataObserver)
            // The address section is made visible whatever the layout declares.
            layoutAddress.visibility = View.VISIBLE
            // load the current address in the view model's scope
            with(viewModel) {
                // viewModelScope runs on Dispatchers.Main.immediate. fetchCurrentAddress therefore
                // starts at once and runs up to its first suspension before loadPersonalData is
                // called. The coroutine belongs to the view model, not to this view.
                viewModelScope.launch { fetchCurrentAddress() }
                loadPersonalData()
            }
        }
    }

    /** Fills the form from the loaded personal data and hides the loading frame. */
    private val personalDataObserver = PersonalDataObserver(this)

    private val eventObserver = Observer<PersonalInformationSettingsViewModel.Event> {
        when (it) {
            PersonalInformationSettingsViewModel.Event.TERMS_AND_CONDITIONS_OK_CLICK -> {
            }

            PersonalInformationSettingsViewModel.Event.GO_TO_HOME -> {
            }
        }
    }

    /**
     * Only AddNewAddress leads to an action here; ActivateGMS and any other state are ignored.
     */
    private val stateObserver = Observer<PersonalInformationSettingsViewModel.State> {
        when (it) {
            is PersonalInformationSettingsViewModel.State.ActivateGMS -> {
            }

            is PersonalInformationSettingsViewModel.State.AddNewAddress -> {
                // Each address field is copied from paramsAddress as it stands when the state
                // arrives. professionId is null when the user data has no profession, and the
                // additional address field is always off.
                val dialog = AddressTypeSelectorFragment.newInstance(
                    address = viewModel.paramsAddress.address,
                    locality = viewModel.paramsAddress.locality,
                    postalCode = viewModel.paramsAddress.postalCode,
                    cityName = viewModel.paramsAddress.cityName,
                    countryName = viewModel.paramsAddress.countryName,
                    countryShortName = viewModel.paramsAddress.countryShortName,
                    stateName = viewModel.paramsAddress.stateName,
                    stateCode = viewModel.paramsAddress.stateCode,
                    latitude = viewModel.paramsAddress.latitude,
                    longitude = viewModel.paramsAddress.longitude,
                    professionId = viewModel.userRepository.getUserData().profession?.id,
                    hasTheClubAdditionalAddressField = false
                )
                // The dialog is shown on the activity's fragment manager under a fixed tag, so it
                // is not a child of this fragment.
                dialog.show(
                    requireActivity().supportFragmentManager,
                    AddressTypeSelectorFragment.ADDRESS_TYPE_SELECTOR_FRAGMENT_TAG
                )
            }

            else -> {
                //nothing
            }
        }

    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
