package signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The login tab of SignUpLoginFragment: e-mail and password. One account goes to the dashboard,
 * several to the account selector.
 */
class LoginFragment : Fragment() {

    private val viewModel: LoginViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val email = view.findViewById<EditText>(R.id.et_email)
        val password = view.findViewById<EditText>(R.id.et_password)
        val button = view.findViewById<Button>(R.id.btn_login)
        val error = view.findViewById<TextView>(R.id.tv_error)
        val progress = view.findViewById<ProgressBar>(R.id.progress_bar)

        // Both fields need a non-blank value, as in the corporate login form.
        val updateButton = { _: Any? ->
            button.isEnabled = !(email.text.isNullOrBlank() || password.text.isNullOrBlank())
        }
        email.doAfterTextChanged(updateButton)
        password.doAfterTextChanged(updateButton)
        button.setOnClickListener {
            viewModel.login(email.text.toString(), password.text.toString())
        }

        // The forgotten password: the access recovery, taken only where the current destination
        // defines the action.
        view.findViewById<TextView>(R.id.tv_forgot_password).setOnClickListener {
            val navController = findNavController()
            if (navController.currentDestination?.getAction(R.id.action_login_recover_data_access) != null) {
                navController.navigate(R.id.action_login_recover_data_access)
            }
        }

        // Both are collected while the view is started: a view replaced before it starts (the login
        // tab that the sign-up tab replaces on a recreated screen) gets nothing.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { state ->
                progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                error.visibility = if (state.error.show) View.VISIBLE else View.GONE
                error.text = state.error.message ?: getString(R.string.txt_generic_error_message)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loginSuccess.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { onSuccessLogin(it) } }
    }

    private fun onSuccessLogin(accounts: List<Account>) {
        val navController = findNavController()
        if (accounts.size == 1) {
            navController.navigate(
                R.id.navigation_dashboard,
                bundleOf("nameCenter" to accounts.first().centerName),
                navOptions { popUpTo(R.id.main_graph) { inclusive = true } }
            )
        } else {
            navController.navigate(R.id.accountSelectorFragment)
        }
    }
}
