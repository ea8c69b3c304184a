package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.listeners.DialogConfig
import app.ui.listeners.HeightDialogFragment
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.viewmodel.BasculeConfigViewModel

class BasculeConfigFragment : Fragment() {

    private val viewModel: BasculeConfigViewModel by viewModel()

    private lateinit var binding: settings.databinding.BasculeConfigBinding

    /**
     * -1 lies outside the ranges checked in updateSaveButton, so the save button stays disabled
     * while either value is unset.
     */
    private var selectedUnit = -1
    private var selectedValue = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = settings.databinding.BasculeConfigBinding.inflate(layoutInflater)
        binding.viewModel = viewModel.settingsRepository.getSettingsData()
        binding.uiState = viewModel.settingsRepository.getSettingsData()
        return binding.root
    }

    /**
     * Enabled only for a unit of 0 or 1 and a value from 0 to 3.
     */
    private fun updateSaveButton() {
        binding.saveButton.isEnabled =
            selectedUnit in 0..1
                    && selectedValue in 0..3
    }


    private fun showHeightDialog() {
        val dialogConfig = DialogConfig(
            title = getString(R.string.txt_bascule_height_title),
            message = if (viewModel.usesInches()) {
                val heightRange = HeightRanges.DEFAULT
                val heightMinDecimal = heightRange.minHeight.toDecimal()
                val heightMinString =
                    heightMinDecimal.roundTo(2).toString().replace(",", ".")
                val heightMaxDecimal = heightRange.maxHeight.toDecimal()
                val heightMaxString =
                    heightMaxDecimal.roundTo(2).toString().replace(",", ".")
                getString(
                    R.string.txt_bascule_height_message_imperial,
                    heightMinString.split(".")[0].toInt(),
                    heightMinString.split(".")[1].toInt(),
                    heightMaxString.split(".")[0].toInt(),
                    heightMaxString.split(".")[1].toInt()
                )
            } else {
                val heightRange = HeightRanges.DEFAULT
                // Metric values go into the message as they are, with no rounding.
                getString(
                    R.string.txt_bascule_height_message,
                    heightRange.minHeight,
                    heightRange.maxHeight
                )
            },
            positiveButtonText = getString(R.string.btn_txt_accept)
        )

        val setting = viewModel.settingsRepository.getSettingsData()
        val dialog = HeightDialogFragment().apply {
            this.dialogConfig = dialogConfig
            this.setting = setting
        }

        dialog.show(childFragmentManager, "HEIGHT_DIALOG_OBLIGATION")
    }

    override fun onDestroyView() {
        viewModel.basculeConfigResult.removeObserver(heightObserver)
        viewModel.saveResult.removeObserver(connectionObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewModel.basculeConfigResult.observe(viewLifecycleOwner, heightObserver)
        viewModel.saveResult.observe(viewLifecycleOwner, connectionObserver)

        val usesInches = viewModel.usesInches()

        val switchHeightUnitInch = binding.switchHeightUnitInch
        val switchHeightUnit = binding.switchHeightUnit

        // Only the switch matching the unit system is shown.
        if (usesInches) {
            switchHeightUnitInch.visibility = View.VISIBLE
            switchHeightUnit.visibility = View.GONE
        } else {
            switchHeightUnit.visibility = View.VISIBLE
            switchHeightUnitInch.visibility = View.GONE
        }

        // The save button opens the height dialog rather than saving directly.
        binding.saveButton.setOnClickListener {
            showHeightDialog()
        }

        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }

        // Publish the stored scale configuration to the observers
        val basculeConfigViewModel = viewModel
        // Setting the value triggers heightObserver, which re-evaluates the save button.
        val config: BasculeConfig = basculeConfigViewModel.basculeConfigRepository.getConfig()
        basculeConfigViewModel.basculeConfigResult.value = config
    }

    private val heightObserver = Observer<BasculeConfig> {
        updateSaveButton()
    }
    private val connectionObserver = Observer<Boolean> {
        binding.basculeConnected = it
    }
}
