/*
 * Checks the repeated new password locally, then asks AccountRepository on the IO dispatcher to
 * change the password. Each outcome is published as one AccessSettingsState in a LiveState. A
 * mismatch is reported at once and no request is sent.
 */
package settings.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.proyecto.gymbody.tgcustom.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveState
import repository.AccountRepository
import repository.SettingsRepository
import result.Result

/** Changes the member's access password on the platform. */
class DataAccessViewModel(
    val context: Context,
    val settingsRepository: SettingsRepository,
    val accountRepository: AccountRepository
) : ViewModel() {

    /**
     * isSuccess alone marks a completed change, and message is the text to show on failure, left
     * null on success.
     */
    data class AccessSettingsState(val isSuccess: Boolean, val message: String? = null)

    val accessSettingsState = LiveState<AccessSettingsState>()

    /** The new password must be typed twice alike; the platform checks the current one and the new one's rules. */
    fun changePassword(currentPassword: String, newPassword: String, repeatedPassword: String) {
        /**
         * The comparison is exact, so a trailing space or a case difference counts as a mismatch.
         */
        if (newPassword != repeatedPassword) {
            accessSettingsState.value = AccessSettingsState(false, context.getString(R.string.txt_passwords_do_not_match))
            return
        }
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { accountRepository.changePassword(currentPassword, newPassword) }
            // A Failure whose error is a String shows that text; any other error, including null,
            // falls back to the connection message. For example, an error of "Wrong password" is
            // shown as is, but an Int code is not.
            accessSettingsState.value = when (result) {
                is Result.Success -> AccessSettingsState(true)
                is Result.Failure -> AccessSettingsState(
                    false, result.error as? String ?: context.getString(R.string.msg_remember_connection_status)
                )
            }
        }
    }
}
