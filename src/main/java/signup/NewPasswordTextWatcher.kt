package signup

import android.text.Editable
import android.text.TextWatcher
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.login.fragment.CreateNewPasswordFragment
import java.util.regex.Pattern

/**
 * The new password must be 8 to 15 characters with at least one digit and one ASCII letter: until
 * it is, the field shows why and Continue stays off.
 */
class NewPasswordTextWatcher(private val fragment: CreateNewPasswordFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val content = fragment.binding.content
        val valid = PASSWORD_RULE.matcher(s.toString()).matches()
        content.etPassword.error = if (valid) null else fragment.getString(R.string.txt_sign_up_password_explain)
        fragment.setButtonEnabled(valid && s.toString() == content.etPassword2.text.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    companion object {
        val PASSWORD_RULE: Pattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z]).{8,15}$")
    }
}
