/*
 * Builds the NavDirections that move the sign-up between its steps and on to the terms. Most
 * actions wrap the steps' SignUpForm in StepDirections, whose bundle SignUpArgs.bundleOf builds
 * once at construction, so every step receives the whole form. The resume step's action bundles
 * SignUpTermsConditionsFragmentArgs instead, and the terms step's action carries no arguments.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import args.StepsGenderViewModel
import args.StepsHeightViewModel
import args.StepsWeightViewModel
import com.proyecto.gymbody.tgcustom.R
import signup.SignUpArgs
import signup.SignUpForm
import signup.SignUpTermsConditionsFragmentArgs

/** The global actions of the sign-up steps graph, each carrying the steps' form. */
object SignUpStepsFragmentDirections {
    /**
     * The gender step's args expose the form as form, while the height and weight steps' args
     * expose it as userData.
     */
    fun actionGlobalStepsBirthdateFragment(args: StepsGenderViewModel): NavDirections =
        StepDirections(R.id.action_global_steps_birthdate_fragment, args.form)

    fun actionGlobalStepsWeightFragment(args: StepsHeightViewModel): NavDirections =
        StepDirections(R.id.action_global_steps_weight_fragment, args.userData)

    /**
     * Two overloads share one action id, so the resume step is reached from the height or the
     * weight step with the same bundle shape.
     */
    fun actionGlobalResumeDataFragment(args: StepsHeightViewModel): NavDirections =
        StepDirections(R.id.action_global_resume_data_fragment, args.userData)

    fun actionGlobalResumeDataFragment(args: StepsWeightViewModel): NavDirections =
        StepDirections(R.id.action_global_resume_data_fragment, args.userData)
}

/** The birth-date step's actions. */
object StepsDateBirthdayFragmentDirections {
    fun actionStepsDateBirthdayFragmentToStepGenderFragment(form: SignUpForm): NavDirections =
        StepDirections(R.id.action_stepsDateBirthdayFragment_to_stepGenderFragment, form)

    fun actionStepsCompliantToTgCodeFragment(
        centerInfo: SignUpForm,
        registerData: com.zalnerix.common.entities.api.register.RegisterData,
        form: SignUpForm,
        requirementData: String?
    ): NavDirections = StepDirections(R.id.action_steps_compliant_to_tg_code_fragment, form).also {
        // arguments is one bundle built in the constructor, so this extra string lands in the same
        // bundle that navigation reads. A null requirementData is stored as a null value under the
        // key.
        it.arguments.putString("requirementData", requirementData)
    }
}

/**
 * Private, so every step bundle's layout comes only from SignUpArgs.bundleOf.
 */
private class StepDirections(override val actionId: Int, form: SignUpForm) : NavDirections {
    override val arguments: Bundle = SignUpArgs.bundleOf(form)
}

/** The resume step's action: on to the terms, with the center and the register data to send. */
object ResumeDataFragmentDirections {
    fun actionResumeDataFragmentToSignUpTermsConditionsFragment(args: SignUpTermsConditionsFragmentArgs): NavDirections =
        object : NavDirections {
            override val actionId = R.id.action_resumeDataFragment_to_signUpTermsConditionsFragment
            // toBundle runs once, when the directions object is created, not on each read.
            override val arguments = args.toBundle()
        }
}

/** The terms step's action once the sign-up went through: the e-mail verification. */
object SignUpTermsConditionsFragmentDirections {
    /**
     * Action only: the loading step receives no arguments from here.
     */
    fun actionSignUpTermsConditionsFragmentToSignUpLoadingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpTermsConditionsFragment_to_signUpLoadingFragment)
}
