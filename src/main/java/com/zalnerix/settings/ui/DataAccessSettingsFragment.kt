/*
 * Runs a password-change screen: it masks three password inputs, shows the email from the stored
 * user data, and passes the three typed values to the view model's changePassword when the button
 * is tapped. One shared text watcher keeps that button enabled only while all three fields hold
 * text. The result arrives through accessSettingsState: success goes back, anything else shows the
 * state's message. The binding is set in onCreateView and must exist before onViewCreated or the
 * watcher runs.
 */
package com.zalnerix.settings.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.proyecto.gymbody.tgcustom.R
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import repository.SettingsRepository
import settings.databinding.DataAccessSettingsBinding
import settings.viewmodel.DataAccessViewModel

class DataAccessSettingsFragment : Fragment() {
    /**
     * Assigned in onCreateView; the watcher and onViewCreated read it, so either would throw if it
     * ran before that.
     */
    private lateinit var binding: DataAccessSettingsBinding
    private val viewModel: DataAccessViewModel by viewModel()

    // Enables the save button only while all three password fields are filled in
    private val passwordTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Ignores s and rechecks all three fields, so an edit in any of them updates the button;
        // for example, clearing only the repeat field disables it even though the other two are
        // filled.
        override fun afterTextChanged(s: Editable?) {
            binding.run {
                btnDataAccessSettings.isEnabled =
                    etCurrentPassword.text.toString().isNotEmpty() && etNewPassword.text.toString()
                        .isNotEmpty() && etRepeatNewPassword.text.toString().isNotEmpty()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataAccessSettingsBinding.inflate(layoutInflater).run {
        binding = this
        // Both colors come from the repository's colors and are handed to the binding's variables
        // under the names shown.
        dataAccessViewModel = viewModel.settingsRepository.colors.primaryColorInt()
        secondaryValue = viewModel.settingsRepository.colors.secondaryColorInt()
        root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        toolbarProgress.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        etCurrentPassword.transformationMethod = PasswordTransformationMethod()
        etNewPassword.transformationMethod = PasswordTransformationMethod()
        etRepeatNewPassword.transformationMethod = PasswordTransformationMethod()
        // Reads the app-private preferences file named by SettingsRepository.PREFERENCES, where
        // USER_KEY holds the user data.
        val userDataReader = requireContext().getSharedPreferences(SettingsRepository.PREFERENCES, Context.MODE_PRIVATE)
        // The stored user data is a JSON object; a generic label is shown when it can't be read
        tvEmail.text = try {
            // A missing entry, text that is not a JSON object, or an object without "email" makes
            // this or getString throw, which the catch turns into the generic label.
            val userJson = JSONObject(
                userDataReader.getString(SettingsRepository.USER_KEY, "") ?: ""
            )
            userJson.getString("email")
        } catch (e: Exception) {
            requireContext().resources.getString(R.string.txt_user)
        }

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; any state with
        // isSuccess false is treated as an error.
        viewModel.accessSettingsState.observe(viewLifecycleOwner) { state ->
            if (state.isSuccess) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            } else {
                Toast.makeText(requireContext(), state.message, Toast.LENGTH_LONG).show()
            }
        }
        btnDataAccessSettings.setOnClickListener {
            // No checks happen here beyond the button's enable rule; the three strings go to the
            // view model exactly as typed.
            viewModel.changePassword(
                etCurrentPassword.text.toString(),
                etNewPassword.text.toString(),
                etRepeatNewPassword.text.toString()
            )
        }
        // Added after the listeners above; until the first edit the button keeps whatever enabled
        // state the layout gives it.
        etCurrentPassword.addTextChangedListener(passwordTextWatcher)
        etNewPassword.addTextChangedListener(passwordTextWatcher)
        etRepeatNewPassword.addTextChangedListener(passwordTextWatcher)
    }

    companion object {
        const val defaultState = 0
    }
}
