/*
 * Runs the birth-date step of sign-up. It shows progress as step 2 of 2, or 2 of 3 when
 * complete_register is true. A date picker feeds onDateSet, which turns the picked day into a
 * stored timestamp string and an age in whole years. A date that gives an age of 5 or more is
 * stored in selectedDate and shown in a regional format; a younger age shows an error and clears
 * it. updateSubmitEnabled ties the continue button to selectedDate. Both forward buttons copy the
 * form from the navigation arguments with dateOfBirth set to selectedDate.
 */
package com.zalnerix.login.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.proyecto.gymbody.tgcustom.R
import databinding.FragmentStepsDateBirthdayBinding
import org.koin.android.ext.android.inject
import repository.SettingsRepository
import signup.StepsDateBirthdayFragmentArgs
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StepsDateBirthdayFragment : Fragment(),
    DatePickerDialog.OnDateSetListener {

    /**
     * These navigation arguments carry form, centerInfo, registerData and requirementData, which
     * are passed on to the next steps.
     */
    private val viewModelLazy by navArgs<StepsDateBirthdayFragmentArgs>()
    private val dependencyLazy: SettingsRepository by inject()
    private lateinit var viewBinding: NavController
    private lateinit var binding: FragmentStepsDateBirthdayBinding
    /**
     * Holds a "yyyy-MM-dd'T'HH:mm:ss" string in the default locale. It is null until a date that
     * passes the age check is picked.
     */
    private var selectedDate: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentStepsDateBirthdayBinding.inflate(layoutInflater, container, false)
        binding.titleRes = dependencyLazy.colors.primaryColorInt()
        binding.hintRes = dependencyLazy.colors.secondaryColorInt()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding = view.findNavController()
        val totalSteps =
            if (getString(R.string.complete_register).toBoolean()) COMPLETE_STEP_TOTAL else DEFAULT_STEP_TOTAL

        // Worked example: with 2 of 2 steps, 2/2 × 100 gives 100. With 2 of 3 steps, 0.667 × 100 =
        // 66.7, truncated to 66.
        binding.progressBar.progress = ((DEFAULT_STEP_ONE.toFloat() / totalSteps) * 100).toInt()
        binding.header.headerDoubleTextBinding.subtitle.text =
            getString(R.string.txt_steps_sign_up, DEFAULT_STEP_ONE, totalSteps)
        binding.header.headerDoubleTextBinding.title.text =
            getString(R.string.txt_date_of_birthday_question)

        binding.dateField.setOnClickListener {
            val currentDate = Calendar.getInstance()
            // The picker always opens at today's date, not at the previous pick.
            DatePickerDialog(
                requireContext(),
                this,
                currentDate[Calendar.YEAR],
                currentDate[Calendar.MONTH],
                currentDate[Calendar.DAY_OF_MONTH]
            ).show()
        }

        binding.continueButton.setOnClickListener {
            // copy leaves the form in the navigation arguments unchanged. Only the forwarded form
            // gets the date.
            viewBinding.safeNavigate(
                StepsDateBirthdayFragmentDirections.actionStepsDateBirthdayFragmentToStepGenderFragment(
                    form = viewModelLazy.form.copy(dateOfBirth = selectedDate)
                )
            )
        }

        view.findViewById<View>(R.id.iv_back).setOnClickListener {
            viewBinding.navigateUp()
        }

        // updateSubmitEnabled does not manage this button, which forwards whatever selectedDate
        // holds, including null.
        binding.nextButton.setOnClickListener {
            viewBinding.safeNavigate(
                StepsDateBirthdayFragmentDirections.actionStepsCompliantToTgCodeFragment(
                    viewModelLazy.centerInfo,
                    viewModelLazy.registerData,
                    viewModelLazy.form.copy(dateOfBirth = selectedDate),
                    viewModelLazy.requirementData
                )
            )
        }
        // Runs once at start, when selectedDate is null, so continue begins disabled.
        updateSubmitEnabled()
    }

    /**
     * Only year, month and day are set, so the current time of day stays on the calendar.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // Formatting and then parsing back with the same pattern drops milliseconds but keeps the
        // time to the second.
        val dateString = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.getDefault()
        ).format(calendar.time)
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

        dateString?.let {
            val mDate = sdf.parse(it)
            val mCurrentDate = Date()
            // Age in whole years, counting 365 days per year
            val mYears = if (mDate != null) {
                // Worked example: leap days are not counted, so 1826 elapsed days gives 1826/365 =
                // 5. A date in the future gives a negative difference and a negative age, which
                // fails the check below.
                val mDifference = mCurrentDate.time - mDate.time
                val mSeconds = mDifference / 1000
                val mMinutes = (mSeconds / 60)
                val mHours = (mMinutes / 60)
                val mDays = (mHours / 24)
                (mDays / 365).toInt()
            } else {
                DEFAULT_VALUE
            }

            // Worked example: 9 March 2019 shows as 03/09/2019 when isImperialMetric is true and
            // as 09/03/2019 otherwise.
            val dateFormat = if (viewModelLazy.centerInfo.isImperialMetric()) {
                "MM/dd/yyyy"
            } else {
                "dd/MM/yyyy"
            }
            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val dateInDateFormat: Date? = parser.parse(it)
            val formatter = SimpleDateFormat(dateFormat)
            // This local shadows the outer dateString. The field shows this display form, while
            // selectedDate keeps the timestamp form.
            val dateString = formatter.format(dateInDateFormat)

            binding.dateField.setText(dateString)

            // An age under 5 shows an error and clears selectedDate, so an earlier pick is not sent.
            if (mYears < MIN_BIRTHDATE_YEAR) {
                binding.dateLayout.error = getString(R.string.txt_date_of_birthday_question_right)
                selectedDate = null
                updateSubmitEnabled()
            } else {
                binding.dateLayout.error = null
                selectedDate = it
                updateSubmitEnabled()
            }
        }

    }

    fun updateSubmitEnabled() {
        // The button is enabled only while a date is stored.
        val enabled = selectedDate.isNullOrEmpty().not()
        binding.continueButton.isEnabled = enabled
    }

    companion object {
        /**
         * The number of the current step, shown as the first argument in the "step X of Y"
         * subtitle.
         */
        private const val DEFAULT_STEP_ONE = 2
        private const val DEFAULT_STEP_TOTAL = 2
        private const val COMPLETE_STEP_TOTAL = 3
        private const val MIN_BIRTHDATE_YEAR = 5
        /**
         * Used as the age when parsing returns null. An age of 0 is under MIN_BIRTHDATE_YEAR, so
         * that case shows the error.
         */
        const val DEFAULT_VALUE = 0
    }
}
