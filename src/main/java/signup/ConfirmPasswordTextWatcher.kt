/*
 * Re-checks the confirmation field of CreateNewPasswordFragment after each edit. It marks the
 * field with an error when it differs from the first password, and enables the fragment's button
 * only when both agree and the first matches NewPasswordTextWatcher.PASSWORD_RULE.
 */
package signup

import android.text.Editable
import android.text.TextWatcher
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.login.fragment.CreateNewPasswordFragment

/** The repeated password must equal the new one, which must keep the password rule. */
class ConfirmPasswordTextWatcher(private val fragment: CreateNewPasswordFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val password = fragment.binding.content.etPassword.text.toString()
        val same = s.toString() == password
        // Equality is exact, and a null error clears the field's marker.
        fragment.binding.content.etPassword2.error = if (same) null else fragment.getString(R.string.txt_passwords_do_not_match)
        fragment.setButtonEnabled(same && NewPasswordTextWatcher.PASSWORD_RULE.matcher(password).matches())
    }

    /**
     * These two callbacks do nothing, because all the work happens once the text has changed.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
