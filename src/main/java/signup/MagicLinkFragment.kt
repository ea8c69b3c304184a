package signup

import android.os.Bundle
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
import repository.LoginRepository
import result.Result

/** The sign-up tab when only_magic_link is set: the member asks for a sign-in link by e-mail. */
class MagicLinkFragment : Fragment() {

    private val loginRepository: LoginRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_email_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val email = view.findViewById<EditText>(R.id.et_email)
        val message = view.findViewById<TextView>(R.id.tv_message)
        val button = view.findViewById<Button>(R.id.btn_send)
        button.setText(R.string.btn_txt_send_magic_link)
        button.setOnClickListener {
            val address = email.text.toString().trim()
            message.visibility = View.VISIBLE
            if (!o0_2.i(address)) {
                message.setText(R.string.txt_email_not_valid)
                return@setOnClickListener
            }
            button.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                val result = loginRepository.requestMagicLink(address)
                button.isEnabled = true
                message.text = when (result) {
                    is Result.Success -> getString(R.string.txt_magic_link_sent)
                    is Result.Failure -> result.error as? String ?: getString(R.string.txt_generic_error_message)
                }
            }
        }
    }
}
