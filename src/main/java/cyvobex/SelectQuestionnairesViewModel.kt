/*
 * Holds the repositories the questionnaire actions read and the observable questionnaireState.
 * requestListQuestionnaires launches RequestListQuestionnairesAction, which sets that state once
 * loading ends.
 */
package cyvobex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import repository.LoginRepository
import repository.SettingsRepository
import livedata.LiveState
import questionnaire.QuestionnaireRepository

class SelectQuestionnairesViewModel(
    val loginRepository: LoginRepository,
    val questionnaireRepository: QuestionnaireRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    val questionnaireState = LiveState<StateQuestionnaire>()

    fun requestListQuestionnaires() {
        // Work launched in viewModelScope is cancelled when the view model is cleared.
        viewModelScope.launch { RequestListQuestionnairesAction(this@SelectQuestionnairesViewModel)() }
    }
}
