/*
 * Collects the inputs for a diet request (gender, birthday, height, weight, activity level,
 * fitness goal and workout schedule) and sends them to the view model. The form is prefilled from
 * the stored personal data, and the last known weight is asked for in the background and filled in
 * when it arrives. Each edit or dropdown pick runs validateInputs. That method enables the
 * generate button only when every check passes, and it also stores the parsed height and weight
 * that generateDiet later reads. Dropdown choices are kept as zero-based list indices;
 * generateDiet adds one to the three that are stored one-based.
 */
package com.zalnerix.diet.ui.fragments

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.util.NumberUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.home.CurrentWeightData
import databinding.FragmentGenerateDietBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.util.AppUtils
import validation.DietLimits
import diet.viewmodel.GenerateDietViewModel

class GenerateDietFragment : Fragment() {

    companion object {
        /**
         * Marks a dropdown with no selection; -1 is outside every range that validateInputs
         * accepts, so it keeps the button disabled.
         */
        const val DEFAULT_INDEX = -1
    }

    /**
     * Assigned in onCreateView. The observers and listeners below all read it, so none of them may
     * run before the view exists.
     */
    private lateinit var binding: FragmentGenerateDietBinding

    private val viewModel: GenerateDietViewModel by viewModel()
    /**
     * Set in onViewCreated; the back handlers call it with a safe call, so a click before that
     * point does nothing.
     */
    private var viewState: NavController? = null

    /**
     * Zero-based indices into the dropdown lists built in onViewCreated; generateDiet adds one to
     * the last three of these when it builds the request.
     */
    private var gender: Int = DEFAULT_INDEX
    private var activityLevel: Int = DEFAULT_INDEX
    private var fitnessGoal: Int = DEFAULT_INDEX
    private var workoutSchedule: Int = DEFAULT_INDEX

    /**
     * Written only by validateInputs after it reads the fields, so generateDiet sends whatever the
     * last validation pass parsed; both stay zero until that pass reaches them.
     */
    private var height: Int = 0
    private var weight: Double = 0.0

    /**
     * Ignores the emitted value; any change in generation state just hides the progress bar shown
     * by generateDiet.
     */
    private val stateObserver = Observer<Any?> {
        binding.pbLoading.visibility = View.GONE
    }

    /**
     * Attached to the birthday, height and weight fields, so any text change re-runs the full
     * validation.
     */
    private val inputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            validateInputs()
        }

    }

    /**
     * Hides the spinner shown before requestLastWeight and fills the weight only for a positive
     * value, e.g. 72.456 is rounded to 72.46 before formatting. Setting the text fires
     * inputWatcher, which validates again.
     */
    private val dietResultObserver = Observer<CurrentWeightData?> { data ->
        val lastWeight = data?.weight
        binding.pbLoading.visibility = View.GONE

        if (lastWeight != null && lastWeight > 0) {
            binding.etDietGenerateWeight.setText(NumberUtils.format(NumberUtils.round(lastWeight, 2)))
        }
    }

    /**
     * DatePickerDialog gives a zero-based month, which is the same convention Calendar.set uses.
     * The date is written in the user's date format, the same format validateInputs parses, and
     * the text change triggers validation.
     */
    private val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)

        val formatter = SimpleDateFormat(
            viewModel.settingsRepository.getUnitSettings().date,
            Locale.getDefault()
        )
        binding.tvBirthday.setText(formatter.format(calendar.time))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflated binding also receives the stored personal data and unit settings as layout
        // variables.
        binding = FragmentGenerateDietBinding.inflate(layoutInflater).apply {
            this.userData = viewModel.settingsRepository.getPersonalData()
            this.unitSetting = viewModel.settingsRepository.getUnitSettings()
        }
        return binding.root
    }

    /**
     * Removes both observers when the view is destroyed, so neither of them touches a binding that
     * no longer has a view.
     */
    override fun onDestroyView() {
        viewModel.generationState.removeObserver(stateObserver)
        viewModel.lastWeight.removeObserver(dietResultObserver)

        super.onDestroyView()
    }

    @SuppressLint("SimpleDateFormat")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewState = view.findNavController()

        // Header texts are set in code rather than in the layout.
        binding.headerFragment.headerDoubleTextBinding.tvSubtitle.text = getString(R.string.txt_starts_label)
        binding.headerFragment.headerDoubleTextBinding.tvTitle.text =
            getString(R.string.txt_configure_your_diet)

        binding.includeToolbar.toolbarBinding.toolbar.setOnClickListener {
            viewState?.popBackStack()
        }

        // Both observers hide the progress bar that is made visible just below, so it disappears
        // on whichever emission comes first.
        viewModel.generationState.observe(viewLifecycleOwner, stateObserver)
        viewModel.lastWeight.observe(viewLifecycleOwner, dietResultObserver)

        binding.pbLoading.visibility = View.VISIBLE

        // Runs in viewModelScope, not in the view lifecycle; the result arrives only through
        // lastWeight.
        viewModel.viewModelScope.launch {
            viewModel.requestLastWeight()
        }

        // Gender
        val genderList = arrayListOf(
            getString(R.string.txt_male_gender),
            getString(R.string.txt_female_gender)
        )
        // The stored gender is used directly as an index. Only 0 or 1 shows a label; any other
        // value leaves the field blank and the index out of range, so the button stays disabled
        // until the user picks one.
        viewModel.settingsRepository.getPersonalData().gender.let { gender ->
            this.gender = gender

            if (gender in genderList.indices) {
                binding.txtGender.setText(genderList[gender])
            }
        }
        binding.txtGender.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                genderList
            )
        )
        // The tapped position becomes the index, matching the order of genderList.
        binding.txtGender.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                gender = position
                validateInputs()
            }

        // Date: the server sends yyyy-MM-dd, shown in the user's date format
        val birthDate: String = viewModel.settingsRepository.getPersonalData().birthdate
        // Example: a stored "1990-04-15" shown with a user format of dd/MM/yyyy becomes
        // "15/04/1990".
        val parser: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val formatter = SimpleDateFormat(viewModel.settingsRepository.getUnitSettings().date)
        val birthDateFormatted: String = formatter.format(parser.parse(birthDate))
        binding.tvBirthday.setText(birthDateFormatted)

        // Reads back the text just set and parses it again with the user format, so the comparison
        // below uses the same representation as validateInputs.
        val birthday = binding.tvBirthday.text.toString()
        val format = SimpleDateFormat(viewModel.settingsRepository.getUnitSettings().date, Locale.getDefault())
        val dateSelected = format.parse(birthday)
        val dateCurrent = format.parse(format.format(Calendar.getInstance().time))

        // The birthday must be strictly before today. Today goes through the same format and back,
        // so fields the format lacks, such as time of day, are dropped. A birthday of today is
        // rejected. validateInputs repeats this check whenever inputs are validated.
        if (dateSelected.time < dateCurrent.time) {
            binding.lyBirthday.error = null
            binding.lyBirthday.isErrorEnabled = false
        } else {
            val error = getString(R.string.txt_date_of_birthday_question_right)

            binding.lyBirthday.error = error
        }

        // Added after the prefill above, so filling in the birthday here does not trigger
        // validation.
        binding.tvBirthday.addTextChangedListener(inputWatcher)
        binding.tvBirthday.setOnClickListener {
            val calendar = Calendar.getInstance()
            // The picker opens at the stored birthdate, not at the date currently shown. If
            // parsing returns null, it opens at today.
            SimpleDateFormat("yyyy-MM-dd").parse(birthDate)?.let { calendar.time = it }

            DatePickerDialog(
                requireContext(),
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        // Height
        val isImperialUnit = viewModel.settingsRepository.getUnitSettings().centimetersText != "cm"
        // Imperial mode is chosen whenever the unit label is not exactly "cm".
        val userData = viewModel.settingsRepository.getPersonalData()

        if (isImperialUnit) {
            binding.lyHeightFtAndIn.visibility = View.VISIBLE
            binding.lyHeightCMs.visibility = View.GONE

            binding.etDietGenerateHeightFeetInformation.addTextChangedListener(inputWatcher)
            binding.etDietGenerateHeightInchesInformation.addTextChangedListener(inputWatcher)

            // The height is converted to feet, rounded to two decimals and formatted. The
            // separator check then accepts either a point or a comma, whichever the formatting
            // produced.
            val friendlyHeight: String = NumberUtils.format(NumberUtils.round(NumberUtils.centimetresToFeet(userData.height), 2))
            val newHeight = when {
                friendlyHeight.contains(".") -> "."
                friendlyHeight.contains(",") -> ","
                else -> ""
            }

            // A whole number has no separator, so neither the feet field nor the inches field is
            // prefilled.
            if (newHeight.isNotEmpty()) {
                binding.etDietGenerateHeightFeetInformation.setText(
                    friendlyHeight.split(newHeight)[0].toInt().toString()
                )

                // Any failure while parsing the part after the separator is swallowed.
                try {
                    binding.etDietGenerateHeightInchesInformation.setText(
                        friendlyHeight
                            .split(newHeight)[1]
                            .toInt()
                            .toString()
                    )
                } catch (e: Exception) {
                    // The inches field stays empty when that part can't be read
                }
            }
        } else {
            // The hint joins the height label with the unit text from settings.
            binding.lyHeightCMs.hint = String.format(
                "%s %s",
                getString(R.string.txt_height),
                viewModel.settingsRepository.getUnitSettings().centimetersText
            )
            binding.lyHeightCMs.visibility = View.VISIBLE
            binding.lyHeightFtAndIn.visibility = View.GONE

            binding.etDietGenerateHeightInternacionalInformation.addTextChangedListener(inputWatcher)

            // A stored height of zero or less leaves the field empty.
            if (userData.height > 0) {
                binding.etDietGenerateHeightInternacionalInformation.setText(
                    NumberUtils.format(NumberUtils.round(userData.height, 2))
                )
            }
        }

        // Activity Level
        val activityLevelList = arrayListOf(
            getString(R.string.txt_answers_training_frecuency_1),
            getString(R.string.txt_answers_training_frecuency_2),
            getString(R.string.txt_answers_training_frecuency_3),
            getString(R.string.txt_answers_training_frecuency_4)
        )

        (viewModel.settingsRepository.getPersonalData().activityLevel - 1).let { activityLevel ->
            this.activityLevel = activityLevel

            // The stored value is one-based. A stored 3 becomes index 2, the third entry, and a
            // stored 0 becomes -1, which leaves the field blank.
            if (activityLevel in activityLevelList.indices) {
                binding.txtActivityLevel.setText(activityLevelList[activityLevel])
            }
        }

        binding.txtActivityLevel.setAdapter(
            ArrayAdapter(
                requireContext(), android.R.layout.simple_dropdown_item_1line,
                activityLevelList
            )
        )
        // Positions follow activityLevelList, so 0..3 here matches the range checked in
        // validateInputs.
        binding.txtActivityLevel.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                activityLevel = position
                validateInputs()
            }

        // Fitness Goal
        val fitnessGoalList = arrayListOf(
            getString(R.string.txt_lose_fat),
            getString(R.string.txt_gain_muscle)
        )
        (viewModel.settingsRepository.getPersonalData().fitnessGoal - 1).let { fitnessGoal ->
            this.fitnessGoal = fitnessGoal

            // Same one-based to zero-based mapping as for activity level, over two entries.
            if (fitnessGoal in fitnessGoalList.indices) {
                binding.txtFitnessGoal.setText(fitnessGoalList[fitnessGoal])
            }
        }
        binding.txtFitnessGoal.setAdapter(
            ArrayAdapter(
                requireContext(), android.R.layout.simple_dropdown_item_1line,
                fitnessGoalList
            )
        )
        binding.txtFitnessGoal.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                fitnessGoal = position
                validateInputs()
            }

        // Workout Schedule
        val workoutScheduleList = arrayListOf(
            getString(R.string.txt_in_the_morning),
            getString(R.string.txt_afternoon)
        )
        (viewModel.settingsRepository.getPersonalData().workoutSchedule - 1).let { workoutSchedule ->
            this.workoutSchedule = workoutSchedule

            // Same mapping again; only 0 or 1 shows a label.
            if (workoutSchedule in workoutScheduleList.indices) {
                binding.txtWorkoutSchedule.setText(
                    workoutScheduleList[workoutSchedule]
                )
            }
        }

        binding.txtWorkoutSchedule.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                workoutScheduleList
            )
        )
        binding.txtWorkoutSchedule.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                workoutSchedule = position
                validateInputs()
            }

        // Weight
        binding.etDietGenerateWeight.addTextChangedListener(inputWatcher)

        // Generate Diet Button
        binding.btnGenerate.setOnClickListener {
            // The button is only enabled after validateInputs passes, so the height and weight
            // fields hold parsed values by the time this runs.
            generateDiet()
        }

        // Back Button
        binding.ivBack.setOnClickListener {
            viewState?.popBackStack()
        }

        // Replaces the toolbar listener set earlier with one that does the same thing.
        binding.includeToolbar.toolbarBinding.toolbar.setOnClickListener {
            viewState?.popBackStack()
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which disables the button. Only
     * the birthday, weight and height checks set or clear error messages, so an error shown on a
     * later field stays unchanged while an earlier check fails.
     */
    private fun validateInputs() {
        if (gender !in 0..1 ||
            activityLevel !in 0..3 ||
            fitnessGoal !in 0..1 ||
            workoutSchedule !in 0..1
        ) {
            disableGenerateButton()
            return
        }

        // An empty birthday, or one that is not strictly before today, blocks the button.
        if (binding.tvBirthday.text.isNullOrEmpty()) {
            disableGenerateButton()
            return
        }

        val birthdayFormat = SimpleDateFormat(
            viewModel.settingsRepository.getUnitSettings().date,
            Locale.getDefault()
        )
        // A text that does not parse gives null, which is treated as invalid below.
        val birthdayTime = birthdayFormat.parse(binding.tvBirthday.text.toString())?.time
        val todayTime = birthdayFormat.parse(birthdayFormat.format(Calendar.getInstance().time))?.time
        // Same strict-before-today rule as in onViewCreated: today is formatted and parsed again,
        // so a birthday equal to today fails.
        if (birthdayTime == null || todayTime == null || birthdayTime >= todayTime) {
            binding.lyBirthday.error = getString(R.string.txt_date_of_birthday_question_right)
            disableGenerateButton()
            return
        } else {
            binding.lyBirthday.error = null
            binding.lyBirthday.isErrorEnabled = false
        }

        if (binding.etDietGenerateWeight.text.isNullOrEmpty()) {
            disableGenerateButton()
            return
        }

        // Check valid weight
        weight = AppUtils.readWeightField(
            binding.etDietGenerateWeight,
            viewModel.settingsRepository.getUnitSettings().centimetersText != "cm"
        )

        // The weight field is assigned before this check, so an out-of-range value stays stored
        // while the button is disabled.
        if (!DietLimits.weightValidator.isValid(weight)) {
            binding.lyWeight.error = getString(R.string.txt_correct_weight_error)
            disableGenerateButton()
            return
        } else {
            binding.lyWeight.error = null
            binding.lyWeight.isErrorEnabled = false
        }

        // Check valid height
        val imperial = viewModel.settingsRepository.getUnitSettings().centimetersText != "cm"
        if (imperial) {
            // The check continues if either the feet field or the inches field has text; both are
            // passed to AppUtils.feetFromInchesFields to produce the height.
            if (binding.etDietGenerateHeightFeetInformation.text.isNullOrEmpty() &&
                binding.etDietGenerateHeightInchesInformation.text.isNullOrEmpty()
            ) {
                disableGenerateButton()
                return
            }

            height = AppUtils.feetFromInchesFields(
                binding.etDietGenerateHeightFeetInformation,
                binding.etDietGenerateHeightInchesInformation
            )

            // The same DietLimits.heightRange is used for imperial and metric input.
            if (height !in DietLimits.heightRange) {
                binding.lyHeightFt.error = getString(R.string.txt_correct_height_error)
                disableGenerateButton()
                return
            } else {
                binding.lyHeightFt.error = null
                binding.lyHeightFt.isErrorEnabled = false
            }
        } else {
            if (binding.etDietGenerateHeightInternacionalInformation.text.isNullOrEmpty()) {
                disableGenerateButton()
                return
            }

            // The metric height is read as an integer by AppUtils.readIntField.
            height = AppUtils.readIntField(binding.etDietGenerateHeightInternacionalInformation)

            if (height !in DietLimits.heightRange) {
                binding.lyHeightCMs.error = getString(R.string.txt_correct_height_error)
                disableGenerateButton()
                return
            } else {
                binding.lyHeightCMs.error = null
                binding.lyHeightCMs.isErrorEnabled = false
            }
        }

        // Reached only when every check above has passed.
        binding.btnGenerate.isEnabled = true
    }

    private fun disableGenerateButton() {
        binding.btnGenerate.isEnabled = false
    }

    /**
     * Shows the progress bar, which stateObserver hides when generationState next emits.
     */
    private fun generateDiet() {
        binding.pbLoading.visibility = View.VISIBLE

        val userGender = gender
        // The birthday is sent as displayed, in the user's date format, not in the yyyy-MM-dd form
        // used when parsing the stored birthdate.
        val userBirthdate = binding.tvBirthday.text.toString()
        val userHeight: Int = height
        val userWeight: Double = weight
        // The indices become one-based again, e.g. the first activity entry, index 0, is sent as
        // 1. Gender is sent unchanged.
        val userActivityLevel = activityLevel + 1
        val userFitnessGoal = fitnessGoal + 1
        val userWorkoutSchedule = workoutSchedule + 1

        val dietData = GenerateDiet(
            userGender,
            userBirthdate,
            userHeight,
            userWeight,
            userActivityLevel,
            userFitnessGoal,
            userWorkoutSchedule
        )

        // The result is not read here; the UI learns of progress only through generationState.
        viewModel.viewModelScope.launch {
            viewModel.generateDiet(dietData)
        }
    }
}
