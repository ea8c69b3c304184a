/*
 * Collects the user's height on a sign-up step, in centimeters or in feet and inches, depending on
 * the unit setting carried in the step arguments. The arguments object from navArgs is given the
 * height and forwarded to the weight step, while Skip forwards it to the summary step without
 * setting a height. One shared text watcher enables Next only when the visible fields are filled.
 * The click handler then parses the height and shows an error when getViewHeight rejects it.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import args.StepsHeightViewModel
import com.proyecto.gymbody.tgcustom.R
import databinding.StepsHeightBinding
import navigation.circularFindNavController
import org.koin.android.ext.android.inject
import repository.SettingsRepository

class StepsHeightFragment : Fragment() {

    lateinit var navigator: NavController
    private lateinit var binding: StepsHeightBinding
    private val viewModel by navArgs<StepsHeightViewModel>()

    private val serviceApp: SettingsRepository by inject()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        binding = StepsHeightBinding.inflate(layoutInflater, container, false)

        binding.dataBaseHelper0 = serviceApp.colors.primaryColorInt()
        binding.dataSource = serviceApp.colors.secondaryColorInt()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        navigator = view.circularFindNavController()

        // Fixed as step 3 of 3, unlike the gender step, which computes its total.
        binding.headerDoubleText.headerDoubleTextBinding.headerTitle.text = getString(R.string.txt_steps_sign_up, 3, 3)
        binding.headerDoubleText.headerDoubleTextBinding.headerComment.text = getString(R.string.txt_much_you_measurements_question)

        // Only one input layout is visible: the imperial layout with separate feet and inch
        // fields, or the single metric field.
        if (viewModel.userData.isImperialMetric()) {
            binding.layoutHeightImperial.visibility = VISIBLE
            binding.tilHeight.visibility = GONE
        } else {
            binding.tilHeight.visibility = VISIBLE
            binding.layoutHeightImperial.visibility = GONE
        }
        // The suffix goes on the single field, which is visible only in metric mode.
        val txtSuffix = if (viewModel.userData.isImperialMetric()) "in" else "cm"

        binding.tilHeight.suffixText = txtSuffix
        // The same watcher is attached to all three fields, so editing any of them re-evaluates
        // the button for the current unit mode.
        binding.tieHeight.addTextChangedListener(textWatcher)
        binding.tieHeightInc.addTextChangedListener(textWatcher)
        binding.tieHeightFt.addTextChangedListener(textWatcher)

        binding.btnNext.setOnClickListener {
            // A return of 0 means the input was rejected. On success the height is computed a
            // second time to store it.
            if (getViewHeight() != 0) {
                viewModel.height = getViewHeight()

                navigator.navigate(
                        SignUpStepsFragmentDirections.actionGlobalStepsWeightFragment(viewModel)
                )

            } else showHeightError()
        }

        view.findViewById<View>(R.id.iv_back).setOnClickListener {
            navigator.navigateUp()
        }

        // Skip goes to the summary step with the arguments as they are, leaving height unset by
        // this step.
        binding.btnSkip.setOnClickListener {
            navigator.navigate(
                    SignUpStepsFragmentDirections.actionGlobalResumeDataFragment(viewModel))
        }
    }

    // Heights of 274 cm or more are treated as invalid and return 0
    private fun getViewHeight(): Int {
        // Imperial input is checked with Constants.heightConverter and, if below 274, the result
        // of Constants.feetToCentimeter is returned. Metric input is the typed number itself, so
        // 180 returns 180 and 300 returns 0.
        return when (viewModel.userData.isImperialMetric()) {
            true -> if (Constants.heightConverter(
                            binding.tieHeightFt.getValueFromEditTexdt().toInt(), binding.tieHeightInc.getValueFromEditTexdt().toInt()
                    ) < 274) Constants.feetToCentimeter(
                    binding.tieHeightFt.getValueFromEditTexdt().toInt(), binding.tieHeightInc.getValueFromEditTexdt().toInt()
            ) else 0
            else ->
                if (binding.tieHeight.getValueFromEditTexdt().toInt() < 274) binding.tieHeight.text.toString()
                        .toInt() else 0
        }
    }

    private fun showHeightError() {
        when (viewModel.userData.isImperialMetric()) {
            true -> {
                binding.tilHeightFeet.error = getString(R.string.txt_are_you_sure_height)
                // A single space puts the inch field into its error state as well, while the
                // message text appears only under the feet field.
                binding.tilHeightInch.error = " "
            }
            else -> binding.tilHeight.error = getString(R.string.txt_are_you_sure_height)
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // In imperial mode both feet and inches must be non-empty, so 5 feet with empty inches
            // keeps Next disabled. In metric mode only the single field counts.
            binding.btnNext.isEnabled = if (viewModel.userData.isImperialMetric()) (binding.tieHeightFt.text.toString()
                    .isNotEmpty() && binding.tieHeightInc.text.toString().isNotEmpty()) else binding.tieHeight.text.toString()
                    .isNotEmpty()

        }
    }

}
