package signup

import com.proyecto.gymbody.tgcustom.R
import org.koin.android.ext.android.inject
import repository.LoginRepository
import result.Result

/** The sign-up tab when only_magic_link is set: the member asks for a sign-in link by e-mail. */
class MagicLinkFragment : EmailFormFragment(R.string.btn_txt_send_magic_link, R.string.txt_magic_link_sent) {

    private val loginRepository: LoginRepository by inject()

    override suspend fun send(address: String): Result<Any> = loginRepository.requestMagicLink(address)
}
