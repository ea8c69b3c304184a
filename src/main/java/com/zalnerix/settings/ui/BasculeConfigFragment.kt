/*
 * Edits the profile the scale uses: birth date, height, gender and activity level. onViewCreated
 * registers the observers and then publishes the stored BasculeConfig on basculeConfigResult.
 * heightObserver fills the form from it and wires the pickers, which record their choices in
 * selectedUnit and selectedValue. Save checks the height, copies the model with the form values
 * and hands it to saveData. usesInches decides whether inputs and messages use feet and inches or
 * a single height field, and saveResult drives the basculeConnected layout flag.
 */
package com.zalnerix.settings.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.listeners.DialogConfig
import app.ui.listeners.HeightDialogFragment
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import com.zalnerix.login.fragment.Constants
import com.zalnerix.login.fragment.getValueFromEditTexdt
import java.text.SimpleDateFormat
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.viewmodel.BasculeConfigViewModel

class BasculeConfigFragment : Fragment() {

    private val viewModel: BasculeConfigViewModel by viewModel()

    private lateinit var binding: settings.databinding.BasculeConfigBinding

    /**
     * Index of the chosen gender in the dropdown list, 0 or 1; -1 means nothing is chosen yet.
     */
    private var selectedUnit = -1
    /**
     * Index of the chosen activity answer, 0 to 3, which is saved as an activityLevel one higher;
     * -1 means none.
     */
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

    private fun updateSaveButton() {
        // Both indexes must lie in their dropdown's range; for example, a stored activityLevel of
        // 0 gives selectedValue -1 and keeps Save disabled until an answer is picked.
        binding.saveButton.isEnabled =
            selectedUnit in 0..1
                    && selectedValue in 0..3
    }


    private fun showHeightDialog() {
        // The message states the accepted height range, either in feet and inches or as the plain
        // bounds, depending on usesInches.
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
                getString(
                    R.string.txt_bascule_height_message,
                    heightRange.minHeight,
                    heightRange.maxHeight
                )
            },
            positiveButtonText = getString(R.string.btn_txt_accept)
        )

        val setting = viewModel.settingsRepository.getSettingsData()
        // The dialog receives the message and the current settings before it is shown under the
        // child fragment manager.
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

        // Read once here. The imperial layout shows the feet and inches inputs and its unit
        // switch, while the metric layout shows only the single height input.
        val usesInches = viewModel.usesInches()

        val switchHeightUnitInch = binding.switchHeightUnitInch
        val switchHeightUnit = binding.switchHeightUnit

        if (usesInches) {
            switchHeightUnitInch.visibility = View.VISIBLE
            switchHeightUnit.visibility = View.GONE
            binding.heightInput.visibility = View.GONE
        } else {
            switchHeightUnit.visibility = View.VISIBLE
            switchHeightUnitInch.visibility = View.GONE
            binding.heightFeetInput.visibility = View.GONE
            binding.heightInchesInput.visibility = View.GONE
        }

        // Save sends the profile when the height is one the scale takes; otherwise the height dialog tells the range.
        binding.saveButton.setOnClickListener {
            // Nothing happens until a configuration has been published on basculeConfigResult.
            val model = viewModel.basculeConfigResult.value ?: return@setOnClickListener
            val height = if (usesInches) {
                val feet = binding.heightFeetInput.getValueFromEditTexdt().toIntOrNull()
                val inches = binding.heightInchesInput.getValueFromEditTexdt().toIntOrNull()
                // Both feet and inches must parse as integers; otherwise height stays null and the
                // dialog is shown.
                if (feet != null && inches != null) Constants.feetToCentimeter(feet, inches) else null
            } else binding.heightInput.getValueFromEditTexdt().toIntOrNull()
            // The bounds are inclusive, and the same bounds check both the typed value and the
            // converted feet and inches.
            if (height != null && height in HeightRanges.DEFAULT.minHeight..HeightRanges.DEFAULT.maxHeight) {
                // The model is the same object the date picker writes into, so the copy carries
                // any newly picked birth date. An answer picked at position 2 is saved as
                // activityLevel 3.
                viewModel.saveData(model.copy(height = height, gender = selectedUnit, activityLevel = selectedValue + 1))
            } else showHeightDialog()
        }

        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }

        // Publish the stored scale configuration to the observers
        val basculeConfigViewModel = viewModel
        val config: BasculeConfig = basculeConfigViewModel.basculeConfigRepository.getConfig()
        basculeConfigViewModel.basculeConfigResult.value = config
    }

    /** Fills the form with the stored profile: birth date, height, activity level and gender, then the save button. */
    private val heightObserver = Observer<BasculeConfig> { model ->
        val birthdate = model.birthdate
        // The stored date is read as yyyy-MM-dd and shown in the unit settings pattern; for
        // example, 1990-03-07 with dd/MM/yyyy shows 07/03/1990.
        val newFormat = viewModel.settingsRepository.getUnitSettings().date
        binding.birthdateInput.setText(
            SimpleDateFormat(newFormat).format(SimpleDateFormat("yyyy-MM-dd").parse(birthdate))
        )

        // The birth date is picked on a calendar; the profile keeps it as yyyy-MM-dd.
        binding.birthdateInput.setOnClickListener {
            // The picker opens on the stored date.
            val day = Calendar.getInstance().apply { time = SimpleDateFormat("yyyy-MM-dd").parse(model.birthdate) }
            DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
                model.birthdate = "%04d-%02d-%02d".format(year, month + 1, dayOfMonth)
                binding.birthdateInput.setText(
                    SimpleDateFormat(newFormat).format(SimpleDateFormat("yyyy-MM-dd").parse(model.birthdate))
                )
            }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show()
        }

        if (viewModel.usesInches()) {
            // Two-decimal formatting follows the default locale, so the separator may be a dot or
            // a comma. The whole part fills feet and the decimal digits fill inches, so 6.05 gives
            // 6 and 5. With no separator, both fields stay as they were.
            val heightInString = "%.2f".format(model.height.toDecimal().roundTo(2))
            val separator = if (heightInString.contains(".", false)) {
                "."
            } else if (heightInString.contains(",", false)) {
                ","
            } else {
                ""
            }
            if (separator.length > 0) {
                binding.heightFeetInput.setText(
                    heightInString.split(separator)[0].toInt().toString()
                )
                binding.heightInchesInput.setText(
                    heightInString.split(separator)[1].toInt().toString()
                )
            }
        } else {
            binding.heightInput.setText(model.height.toString())
        }

        val context = context
        if (context != null) {
            val answerList = arrayListOf(
                context.getString(R.string.txt_answers_training_frecuency_1),
                context.getString(R.string.txt_answers_training_frecuency_2),
                context.getString(R.string.txt_answers_training_frecuency_3),
                context.getString(R.string.txt_answers_training_frecuency_4)
            )
            val arrayList = arrayListOf(
                context.getString(R.string.txt_male_gender),
                context.getString(R.string.txt_female_gender)
            )

            // Stored levels 1 to 4 map to answer indexes 0 to 3; any other level leaves the field
            // empty and Save disabled.
            val numberOfWorks = model.activityLevel - 1
            selectedValue = numberOfWorks
            if (numberOfWorks >= 0 && numberOfWorks < 4) {
                binding.activityLevelInput.setText(answerList[numberOfWorks])
            }

            // The stored gender is used directly as the index; outside 0 or 1, the field stays
            // empty and Save stays disabled.
            val gender = model.gender
            selectedUnit = gender
            if (gender >= 0 && gender < 2) {
                binding.genderInput.setText(arrayList[gender])
            }

            updateSaveButton()

            val adapter = ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, arrayList)
            binding.genderInput.setAdapter(adapter)
            // A pick replaces the restored index with the list position.
            binding.genderInput.setOnItemClickListener { _, _, position, _ ->
                selectedUnit = position
                updateSaveButton()
            }

            val adapter2 = ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, answerList)
            binding.activityLevelInput.setAdapter(adapter2)
            binding.activityLevelInput.setOnItemClickListener { _, _, position, _ ->
                selectedValue = position
                updateSaveButton()
            }
        }
    }
    /**
     * Each saveResult value becomes the layout's basculeConnected flag.
     */
    private val connectionObserver = Observer<Boolean> {
        binding.basculeConnected = it
    }
}
