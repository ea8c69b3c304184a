package signup

import android.content.Intent
import android.os.Bundle
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.login.activity.MainStepsSignUpActivity
import register.SignUpViewModel
import androidx.compose.ui.platform.o0_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.proyecto.gymbody.tgcustom.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import result.Result

/**
 * The sign-up tab: the e-mail the member signs up with must be well formed and not registered at
 * the club yet; a free one goes on to the sign-up steps.
 */
class SignUpFormFragment : Fragment() {

    private val signUpRepository: SignUpRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_email_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val email = view.findViewById<EditText>(R.id.et_email)
        val message = view.findViewById<TextView>(R.id.tv_message)
        val button = view.findViewById<Button>(R.id.btn_send)
        button.setText(R.string.txt_sign_up_label)
        button.setOnClickListener {
            val address = email.text.toString().trim()
            message.visibility = View.VISIBLE
            if (!o0_2.i(address)) {
                message.setText(R.string.txt_email_not_valid)
                return@setOnClickListener
            }
            button.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                val result = signUpRepository.existsEmail(address, getString(R.string.idTgCustom))
                button.isEnabled = true
                message.text = when (result) {
                    is Result.Success -> getString(R.string.txt_email_free_to_sign_up)
                    is Result.Failure -> result.error as? String ?: getString(R.string.txt_generic_error_message)
                }
                // A free e-mail goes on to the sign-up steps.
                if (result is Result.Success) {
                    val args = SignUpViewModel(RegisterData(address), getString(R.string.idTgCustom))
                    startActivity(Intent(requireContext(), MainStepsSignUpActivity::class.java).putExtras(args.toBundle()))
                }
            }
        }
    }
}
