/*
 * Runs a data-download screen: tapping the action button calls getPowerBI on the view model and
 * disables the button until powerBIResult emits. The observer enables the button again on every
 * result and goes back only when the result is true. It is registered in onViewCreated and removed
 * in onDestroyView.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.proyecto.gymbody.tgcustom.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.databinding.SettingsDataDownloadBinding
import settings.databinding.ToolbarActionBinding
import settings.viewmodel.DataDownloadViewModel

class DataDownloadSettingsFragment : Fragment() {
    private lateinit var binding: ToolbarActionBinding
    private val viewModel: DataDownloadViewModel by viewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = SettingsDataDownloadBinding(null, inflater.inflate(R.layout.settings_data_download, container, false)).run {
        binding = this
        setStatusValue(viewModel.settingsRepository.colors.primaryColorInt())
        setSecondaryValue(viewModel.settingsRepository.colors.secondaryColorInt())
        root
    }

    /**
     * Enables the button again whatever the result, so a false result lets the user retry while
     * the screen stays open.
     */
    private val observer = Observer<Boolean> { success ->
        binding.buttonAction.isEnabled = true
        if (success) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        toolbarComponent.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        viewModel.powerBIResult.observe(viewLifecycleOwner, observer)
        buttonAction.setOnClickListener {
            viewModel.getPowerBI()
            // Disabled right after the request so repeated taps can't start more calls while one
            // is pending.
            buttonAction.isEnabled = false
        }
    }

    /**
     * Removes the observer before super runs; also returns the Unit that the override needs.
     */
    override fun onDestroyView() = viewModel.powerBIResult.removeObserver(observer).also { super.onDestroyView() }

    companion object {
        const val defaultState = 0
    }
}
