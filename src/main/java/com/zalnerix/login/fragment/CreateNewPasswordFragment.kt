/*
 * Collects a new password twice and submits it to SessionViewModel. Both fields are masked. Each
 * text watcher receives this fragment, and setButtonEnabled lets code outside the fragment turn
 * the continue button on or off. Pressing continue sends the first field's text to setPassword.
 * The view model then answers on password, which navigates to sign in, or on uiEvent, whose
 * message appears in a Snackbar.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.material.snackbar.Snackbar
import com.proyecto.gymbody.tgcustom.R
import databinding.FragmentCreateNewPasswordBinding
import loading.LoadingUtil
import org.koin.android.ext.android.inject
import signup.ConfirmPasswordTextWatcher
import signup.NewPasswordTextWatcher
import login.viewmodel.jobs.SessionViewModel

class CreateNewPasswordFragment : Fragment() {

    /**
     * View Model
     */
    private val viewModel: SessionViewModel by inject()

    lateinit var binding: FragmentCreateNewPasswordBinding
    private lateinit var navController: NavController

    private lateinit var pagerAdapter: LoadingUtil

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateNewPasswordBinding.inflate(layoutInflater, container, false).apply {
            colorPrimary = viewModel.settings.colors.primaryColorInt()
            colorSecondary = viewModel.settings.colors.secondaryColorInt()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Both observers are detached here, before the superclass call, so neither can fire
        // against the binding once the view is gone.
        viewModel.password.removeObserver(passwordObserver)
        viewModel.uiEvent.removeObserver(uiEventObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = view.findNavController()
        pagerAdapter = LoadingUtil(childFragmentManager, viewModel.settings.colors.primaryColorInt())

        // Masking is set in code, so it applies whatever input type the layout declares.
        binding.content.etPassword.transformationMethod = PasswordTransformationMethod()
        binding.content.etPassword2.transformationMethod = PasswordTransformationMethod()
        binding.content.toolbar.toolbarBinding.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.content.headerDoubleText.headerDoubleTextBinding.tvTextOne.text = getString(R.string.txt_you_must)
        binding.content.headerDoubleText.headerDoubleTextBinding.tvTextTwo.text =
            getString(R.string.txt_create_new_password)
        binding.content.etPassword.addTextChangedListener(NewPasswordTextWatcher(this))
        binding.content.etPassword2.addTextChangedListener(ConfirmPasswordTextWatcher(this))
        binding.btnContinue.setOnClickListener(btnOnClickListener)

        viewModel.password.observe(viewLifecycleOwner, passwordObserver)
        viewModel.uiEvent.observe(viewLifecycleOwner, uiEventObserver)
    }

    /**
     * Any value on password moves to sign in, and the string itself is never read.
     */
    private val passwordObserver = Observer<String> {
        navController.navigate(R.id.navigation_question_to_sign_in)
    }

    private val uiEventObserver = Observer<String> { message ->
        Snackbar.make(binding.content.root, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Because this is a getter, each access builds a new listener, and it is read only once, when
     * continue is wired up.
     */
    private val btnOnClickListener
        get() = View.OnClickListener {
            // Only the first field is sent, and a null text becomes a null argument rather than an
            // empty string.
            viewModel.setPassword(binding.content.etPassword.text?.toString())
        }

    fun setButtonEnabled(enabled: Boolean) {
        binding.btnContinue.isEnabled = enabled
    }
}
