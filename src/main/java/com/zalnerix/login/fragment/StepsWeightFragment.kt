/*
 * Collects the member's weight as the last sign-up step and hands the form on to the resume
 * screen. The form arrives as navigation args (StepsWeightViewModel). The Next click writes the
 * typed weight into it and navigates with actionGlobalResumeDataFragment. A text watcher keeps
 * Next enabled only while getViewWeight finds a positive number, and the click checks again.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import args.StepsWeightViewModel
import com.proyecto.gymbody.tgcustom.R
import databinding.StepsWeightBinding
import navigation.circularFindNavController
import org.koin.android.ext.android.inject
import repository.SettingsRepository

/** The weight step of the sign-up: the weight in kilograms, then the resume of the data. */
class StepsWeightFragment : Fragment() {

    lateinit var navigator: NavController
    private lateinit var binding: StepsWeightBinding
    /**
     * navArgs caches the args object after first access, so the weight written on Next travels in
     * the same object handed to the directions.
     */
    private val viewModel by navArgs<StepsWeightViewModel>()

    private val serviceApp: SettingsRepository by inject()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding must exist before onViewCreated and before the watcher first fires, since
        // both read it.
        binding = StepsWeightBinding.inflate(layoutInflater, container, false)

        // dataBaseHelper0 and dataSource receive the primary and secondary colour ints from the
        // settings.
        binding.dataBaseHelper0 = serviceApp.colors.primaryColorInt()
        binding.dataSource = serviceApp.colors.secondaryColorInt()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navigator = view.circularFindNavController()

        // The weight belongs to the measurements, the last of the three steps.
        binding.headerDoubleText.headerDoubleTextBinding.headerTitle.text = getString(R.string.txt_steps_sign_up, 3, 3)
        binding.headerDoubleText.headerDoubleTextBinding.headerComment.text = getString(R.string.txt_much_you_weigh_question)
        binding.tilWeight.suffixText = "kg"

        // The watcher sets Next's state only after the first edit; until then the button keeps the
        // state the layout gives it.
        binding.tieWeight.addTextChangedListener(textWatcher)

        binding.btnNext.setOnClickListener {
            // A field that is empty, non-numeric or not above 0 yields null, and the click then
            // does nothing. A comma is read as a decimal point, so "72,5" becomes 72.5.
            viewModel.weight = getViewWeight() ?: return@setOnClickListener
            navigator.navigate(SignUpStepsFragmentDirections.actionGlobalResumeDataFragment(viewModel))
        }

        view.findViewById<View>(R.id.iv_back).setOnClickListener {
            navigator.navigateUp()
        }
    }

    /** The typed weight in kilograms, or null while the field holds no weight above 0. */
    private fun getViewWeight(): Double? =
            binding.tieWeight.text.toString().trim().replace(',', '.').toDoubleOrNull()?.takeIf { it > 0 }

    /**
     * Created with the fragment, before the binding exists. It touches the binding only in
     * afterTextChanged, which can fire only once the listener is attached in onViewCreated.
     */
    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding.btnNext.isEnabled = getViewWeight() != null
        }
    }
}
