package observers

import android.widget.Toast
import androidx.lifecycle.Observer
import com.proyecto.gymbody.tgcustom.R
import androidx.navigation.fragment.findNavController
import com.zalnerix.login.fragment.VerifyEmailFragment

/** The observers of the e-mail verification screen, by `kind`. */
class ParQStateObserver(private val kind: Int, private val target: Any) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        when (kind) {
            // The e-mail check on resume: once the member's settings load, the account is
            // verified and the member goes on to home; otherwise the screen stays and says why.
            27 -> {
                val x = target as VerifyEmailFragment
                if (value) {
                    x.findNavController().navigate(R.id.action_verify_email_to_homeActivity)
                    x.requireActivity().finish()
                } else {
                    Toast.makeText(x.requireContext(), R.string.txt_need_verify_email, Toast.LENGTH_SHORT).show()
                }
            }
            // Moved from ActionListener: the resend result.
            else -> {
                val x = target as VerifyEmailFragment
                // true shows the sent message and false shows the generic error.
                val message = if (value) R.string.txt_email_sent else R.string.txt_generic_error_message
                Toast.makeText(x.requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
