package signup

import android.content.Intent
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.login.activity.MainStepsSignUpActivity
import register.SignUpViewModel
import com.proyecto.gymbody.tgcustom.R
import org.koin.android.ext.android.inject
import result.Result

/**
 * The sign-up tab: the e-mail the member signs up with must be well formed and not registered at
 * the club yet; a free one goes on to the sign-up steps.
 */
class SignUpFormFragment : EmailFormFragment(R.string.txt_sign_up_label, R.string.txt_email_free_to_sign_up) {

    private val signUpRepository: SignUpRepository by inject()

    override suspend fun send(address: String): Result<Any> = signUpRepository.existsEmail(address, getString(R.string.idTgCustom))

    // A free e-mail goes on to the sign-up steps.
    override fun onSent(address: String) {
        val args = SignUpViewModel(RegisterData(address), getString(R.string.idTgCustom))
        startActivity(Intent(requireContext(), MainStepsSignUpActivity::class.java).putExtras(args.toBundle()))
    }
}
