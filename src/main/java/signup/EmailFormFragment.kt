/*
 * Gives sign-up tabs a shared form, where a subclass supplies the button label, the success text
 * and the send call. A click trims the typed address and checks it against Android's e-mail
 * pattern. It then runs send in the view's lifecycle scope, keeping the button disabled until send
 * returns, and shows the outcome in the message view. onSent is called only on success.
 */
package signup

import android.os.Bundle
import android.util.Patterns
import androidx.annotation.StringRes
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
import result.Result

/**
 * A sign-up tab of fragment_email_form (SignUpFormFragment, MagicLinkFragment): the button sends a
 * well-formed e-mail address and the message under the form tells how it went.
 */
abstract class EmailFormFragment(@StringRes private val buttonText: Int, @StringRes private val sentText: Int) : Fragment() {

    /** Sends the address to the club. */
    protected abstract suspend fun send(address: String): Result<Any>

    /** What follows a sent address. */
    protected open fun onSent(address: String) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_email_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val email = view.findViewById<EditText>(R.id.et_email)
        val message = view.findViewById<TextView>(R.id.tv_message)
        val button = view.findViewById<Button>(R.id.btn_send)
        button.setText(buttonText)
        button.setOnClickListener {
            val address = email.text.toString().trim()
            message.visibility = View.VISIBLE
            // An invalid address shows the error text and nothing is sent. The message view is
            // made visible before either branch, so both outcomes are seen.
            if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                message.setText(R.string.txt_email_not_valid)
                return@setOnClickListener
            }
            // Disabling the button stops a second send from starting while one is running.
            button.isEnabled = false
            // The view's lifecycle scope cancels this coroutine when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                val result = send(address)
                button.isEnabled = true
                // A Failure whose error is a String is shown as is, and any other failure shows
                // the generic message.
                message.text = when (result) {
                    is Result.Success -> getString(sentText)
                    is Result.Failure -> result.error as? String ?: getString(R.string.txt_generic_error_message)
                }
                // onSent runs after the message is set, and only when the send succeeded.
                if (result is Result.Success) onSent(address)
            }
        }
    }
}
