/*
 * Shows the first sign-up step, where the user picks a gender before moving on to the birthdate
 * step. The arguments object received through navArgs is changed in place by the radio button
 * listeners and then passed on as the argument of the next destination, so the choice travels with
 * it. The binding is assigned in onCreateView, so that call must come before onViewCreated. Each
 * option's listener also enables the Next button.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import args.StepsGenderViewModel
import com.proyecto.gymbody.tgcustom.R
import databinding.StepsGenderBinding
import navigation.circularFindNavController
import org.koin.android.ext.android.inject
import repository.SettingsRepository

class StepsGenderFragment : Fragment() {

    lateinit var navigator: NavController

    private lateinit var binding: StepsGenderBinding

    /**
     * Arguments object for this step; it is written here and forwarded, so later steps see the
     * chosen gender.
     */
    private val stepsViewModel by navArgs<StepsGenderViewModel>()

    private val serviceApp: SettingsRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

         binding = StepsGenderBinding.inflate(layoutInflater, container, false)

        // Theme colors from the settings repository are handed to layout variables for the data
        // binding to use.
        binding.dataBaseHelper0 = serviceApp.colors.primaryColorInt()
        binding.dataSource = serviceApp.colors.secondaryColorInt()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        navigator = view.circularFindNavController()

        // A string resource holding true or false sets the number of steps. With 3 steps the bar
        // shows (1F / 3 * 100).toInt() = 33, and with 2 steps it shows 50.
        val isLoginFromRegister = getString(R.string.complete_register).toBoolean()
        val totalSteps = if (isLoginFromRegister) 3 else 2
        val stepsPercentage = (1F / totalSteps * 100).toInt()

        binding.progressBar.setProgress(stepsPercentage)
        // Header reads as step 1 of totalSteps.
        binding.headerDoubleText.headerDoubleTextBinding.headerTitle.text = getString(R.string.txt_steps_sign_up, 1, totalSteps)
        binding.headerDoubleText.headerDoubleTextBinding.headerComment.text = getString(R.string.txt_are_you_gender)

        binding.rbMan.setOnClickListener {
            stepsViewModel.gender = GenderLibrary.MAN
            binding.btnNext.isEnabled = true
        }

        binding.rbWomen.setOnClickListener {
            stepsViewModel.gender = GenderLibrary.WOMEN
            binding.btnNext.isEnabled = true
        }

        binding.toolbar.toolbarBinding.headerToolbar.setOnClickListener {
            navigator.navigateUp()
        }

        // Passes the same arguments object, now holding the gender, to the birthdate step.
        binding.btnNext.setOnClickListener {

            navigator.navigate(
                    SignUpStepsFragmentDirections.actionGlobalStepsBirthdateFragment(
                            stepsViewModel
                    )
            )

        }

    }

}
