package cyvobex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import induction.InductionAssistantRepository
import livedata.LiveState
import preferences.InductionAssistantPreferences
import permission.CheckPropertyPermissionRepository
import questionnaire.InductionQuestionnaireRepository
import repository.SettingsRepository

/**
 * CyvoBexViewModel.kt
 *
 * This class is a ViewModel that is responsible for managing the UI state of the Induction Form screen.
 *
 * It provides a number of LiveData objects that can be observed by the UI, as well as functions and properties
 * that are used to manipulate the data in the ViewModel.
 */
class CyvoBexViewModel(
    val settingsRepository: SettingsRepository,
    val braveVanPreferences: InductionAssistantPreferences,
    val checkPropertyPermissionRepository: CheckPropertyPermissionRepository,
    val inductionQuestionnaireRepository: InductionQuestionnaireRepository,
    val braveVanRepository: InductionAssistantRepository,
) : ViewModel() {

    // The Induction Form
    lateinit var form: FormMapper.CompleteForm

    // The Induction Form Result
    val formResult: LiveState<FormMapper.CompleteForm?> = LiveState()

    // The Induction Form Validity
    val formValidity: LiveState<Boolean> = LiveState()

    // The Assistant Cancelled
    val assistantCancelled = LiveState<Boolean>()

    // The Onboarding Tasks
    val onBoardingTasks = LiveState<OnBoardingTaskList>()

    // The Questions Form Receiver
    // This is a BroadcastReceiver that re-checks the questions form on each broadcast.
    val formReceiver by lazy { QuestionsFormReceiver(this) }
}
