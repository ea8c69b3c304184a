/*
 * Loads the platform's languages into LanguageItem rows and sends the selected one back, reporting
 * through four LiveState holders: the rows, the outcome of a change, a user message and a
 * back-navigation state. Repository calls run on the IO dispatcher, and results are written after
 * returning to the calling context. getLanguages must fill languages before changeLanguage is
 * called, or changeLanguage finds nothing selected and does nothing.
 */
package settings.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.BackState
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.settings.ui.ResultV2
import com.zalnerix.settings.ui.SettingsBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveState
import repository.AccountRepository
import repository.SettingsRepository
import result.Result
import storage.PreferencesHolder

/** The languages the platform offers and the member's choice among them. */
class ChangeLanguageViewModel(
    val context: Context,
    val settingsRepository: SettingsRepository,
    val accountRepository: AccountRepository,
    val preferencesHolder: PreferencesHolder
) : ViewModel() {

    val languages = LiveState<List<SettingsBinder>>()
    val status = LiveState<ResultV2<Unit>>()
    val message = LiveState<String>()
    val state = LiveState<BackState>()

    /**
     * This is a suspend function, so the caller picks the scope and the LiveState writes happen in
     * the caller's context once withContext returns.
     */
    suspend fun getLanguages() {
        // Each language becomes a LanguageItem carrying its id, code, name and selected flag. On
        // failure the list is left as it was and only the connection message is set.
        when (val result = withContext(Dispatchers.IO) { accountRepository.getLanguages() }) {
            is Result.Success -> languages.value =
                result.value.map { SettingsBinder.LanguageItem(it.id, it.code, it.name, it.selected) }.toMutableList()
            is Result.Failure -> message.value = context.getString(R.string.msg_remember_connection_status)
        }
    }

    /** Sends the selected language; the app keeps its code once the platform has it. */
    fun changeLanguage() {
        // Takes the first row marked selected. If languages was never loaded or no row is
        // selected, it returns before any request.
        val selected = languages.value?.filterIsInstance<SettingsBinder.LanguageItem>()?.firstOrNull { it.selected } ?: return
        viewModelScope.launch {
            when (val result = withContext(Dispatchers.IO) { accountRepository.changeLanguage(selected.id) }) {
                is Result.Success -> {
                    // The code is stored only after the platform accepts the change. apply writes
                    // the preference in the background.
                    preferencesHolder.sharedPreferences.edit().putString(preferencesHolder.languageKey, selected.code).apply()
                    status.value = ResultV2.Ok(Unit)
                }
                is Result.Failure -> if (result.error == null) {
                    // A Failure with a null error is treated as lost connection: the screen is
                    // told to go back and is shown the connection message.
                    state.value = BackState.NO_INTERNET_BACK
                    message.value = context.getString(R.string.msg_remember_connection_status)
                } else {
                    // Any other failure reports the fixed code 400, whatever the server answered.
                    status.value = ResultV2.Error(400)
                }
            }
        }
    }
}
