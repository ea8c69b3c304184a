/*
 * Shows the sign-up data gathered over the steps as a read-only summary, then moves on to the
 * terms once a center to sign up at is found. The form is read from the fragment arguments with
 * SignUpArgs.form. Its fields are rendered into one multi-line text, and later copied into the
 * form's own registerData. The Next click disables the button and awaits getCenterToSignUp in the
 * view's lifecycle scope. It then either shows a generic error or navigates to the terms with the
 * first center and the filled register data.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.proyecto.gymbody.tgcustom.R
import kotlinx.coroutines.launch
import navigation.circularFindNavController
import org.koin.android.ext.android.inject
import result.Result
import signup.SignUpArgs
import signup.SignUpRepository
import signup.SignUpTermsConditionsFragmentArgs
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The resume of the sign-up steps: the data collected on the way. Next fills the register data
 * with it and goes on to the terms, with the app's center to sign up at.
 */
class ResumeDataFragment : Fragment() {

    /**
     * Set in onViewCreated. Both the back and Next handlers use it, so it must be assigned before
     * either listener is set.
     */
    lateinit var navigator: NavController
    private val signUpRepository: SignUpRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_resume_data, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navigator = view.circularFindNavController()
        // The whole form travels in the arguments; a missing arguments bundle makes
        // requireArguments throw.
        val form = SignUpArgs.form(requireArguments())

        view.findViewById<TextView>(R.id.header_title).setText(R.string.txt_resume_data_title)
        view.findViewById<TextView>(R.id.header_comment).setText(R.string.txt_resume_data_question)
        val notGiven = getString(R.string.txt_resume_not_given)
        // Only GenderLibrary's two codes get a label; any other value shows the not-given text.
        val genderText = when (form.gender) {
            GenderLibrary.MAN -> getString(R.string.txt_male_gender)
            GenderLibrary.WOMEN -> getString(R.string.txt_female_gender)
            else -> notGiven
        }
        // The stored date has the form "yyyy-MM-dd'T'HH:mm:ss" and is shown month-first for
        // imperial units. For example, "1990-04-07T00:00:00" shows as "04/07/1990" in imperial and
        // "07/04/1990" otherwise. A null date shows the not-given text.
        val birthText = form.dateOfBirth?.let {
            val shown = SimpleDateFormat(if (form.isImperialMetric()) "MM/dd/yyyy" else "dd/MM/yyyy", Locale.getDefault())
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(it)?.let(shown::format)
        } ?: notGiven
        // Height gets " cm" appended (175 gives "175 cm"). Weight is written with one decimal
        // under Locale.US, so the separator is always a point (72.46 gives "72.5 kg"). A missing
        // e-mail becomes an empty string.
        view.findViewById<TextView>(R.id.tv_resume_data).text = listOf(
            getString(R.string.txt_resume_email, form.registerData.email.orEmpty()),
            getString(R.string.txt_resume_gender, genderText),
            getString(R.string.txt_resume_birthdate, birthText),
            getString(R.string.txt_resume_height, form.height?.let { "$it cm" } ?: notGiven),
            getString(R.string.txt_resume_weight, form.weight?.let { "%.1f kg".format(Locale.US, it) } ?: notGiven)
        ).joinToString("\n")

        view.findViewById<View>(R.id.iv_back).setOnClickListener { navigator.navigateUp() }

        val message = view.findViewById<TextView>(R.id.tv_message)
        val next = view.findViewById<Button>(R.id.btn_next)
        next.setOnClickListener {
            // Disabled while the request runs, so repeated taps cannot start parallel lookups. It
            // is re-enabled as soon as the result arrives, whatever that result is.
            next.isEnabled = false
            // The view lifecycle scope is cancelled with the view, so the views touched after the
            // await still exist when the coroutine resumes.
            viewLifecycleOwner.lifecycleScope.launch {
                val centers = signUpRepository.getCenterToSignUp()
                next.isEnabled = true
                // A failed result and an empty list both give null; only the first center is ever
                // used.
                val center = (centers as? Result.Success)?.value?.firstOrNull()
                if (center == null) {
                    message.visibility = View.VISIBLE
                    message.setText(R.string.txt_generic_error_message)
                    return@launch
                }
                // apply changes the form's own registerData in place and returns that same object,
                // so the form now carries the steps' answers too.
                val registerData = form.registerData.apply {
                    gender = form.gender
                    birthDate = form.dateOfBirth
                    height = form.height
                    weight = form.weight
                }
                // safeNavigate does nothing unless the current destination still has this action,
                // so a late result after leaving is ignored.
                navigator.safeNavigate(
                    ResumeDataFragmentDirections.actionResumeDataFragmentToSignUpTermsConditionsFragment(
                        SignUpTermsConditionsFragmentArgs(center, registerData)
                    )
                )
            }
        }
    }
}
