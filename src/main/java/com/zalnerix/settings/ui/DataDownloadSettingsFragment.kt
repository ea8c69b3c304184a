package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.databinding.ToolbarActionBinding
import settings.viewmodel.DataDownloadViewModel

class DataDownloadSettingsFragment : Fragment() {
    private lateinit var binding: ToolbarActionBinding
    private val viewModel: DataDownloadViewModel by viewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ToolbarActionBinding.inflate(layoutInflater).run {
        binding = this
        dataDownloadViewModel = viewModel.useCaseRepo.appConfig.statusValue()
        secondaryValue = viewModel.useCaseRepo.appConfig.secondaryValue()
        root
    }

    /**
     * Any result re-enables the button. Success also leaves the screen, while failure stays so the
     * user can try again.
     */
    private val observer = Observer<Boolean> { success ->
        binding.btnDownloadSettings.isEnabled = true
        if (success) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        toolbarProgress.toolbarBinding.toolbarBtnStart.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        viewModel.powerBIResult.observe(viewLifecycleOwner, observer)
        btnDownloadSettings.setOnClickListener {
            viewModel.getPowerBI()
            // Disabling the button until a result arrives keeps this button to one request at a
            // time.
            btnDownloadSettings.isEnabled = false
        }
    }

    /**
     * The observer is detached before the view is torn down.
     */
    override fun onDestroyView() = viewModel.powerBIResult.removeObserver(observer).also { super.onDestroyView() }

    companion object {
        const val defaultState = 0
    }
}
