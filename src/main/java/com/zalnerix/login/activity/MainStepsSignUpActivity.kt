/*
 * Hosts the sign-up step flow. It inflates the layout that holds the sign-up navigation host,
 * packs the registration data and center token from SignUpViewModel into SignUpArgs, and sends
 * them as a bundle to the gender step as soon as the activity is created.
 */
package com.zalnerix.login.activity

import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import base.BaseActivity
import com.proyecto.gymbody.tgcustom.R
import databinding.ActivityMainStepsSignUpBinding
import register.SignUpViewModel
import signup.SignUpArgs

class MainStepsSignUpActivity : BaseActivity() {

    private val viewModel: SignUpViewModel by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainStepsSignUpBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        val navController = findNavController(R.id.fragment_nav_host_sign_up)
        // The gender step receives these two values only through SignUpArgs.toBundle(), and both
        // come straight from the view model.
        val args = SignUpArgs(viewModel.registerData, viewModel.centerToken)

        // Only move on to the gender step when the current destination offers that action
        navController.currentDestination?.let { destination ->
            if (destination.getAction(R.id.action_steps_blank_fragment_to_steps_gender) != null) {
                navController.navigate(R.id.action_steps_blank_fragment_to_steps_gender, args.toBundle())
            }
        }
    }
}
