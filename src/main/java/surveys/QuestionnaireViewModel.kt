package surveys

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveState
import questionnaire.QuestionnaireRepository
import result.Result

/** A questionnaire's form (QuestionnaireFragment): its pages, whether it can be sent, and the sending. */
class QuestionnaireViewModel(val questionnaireRepository: QuestionnaireRepository) : ViewModel() {

    /** The form as it came from the platform; the answers are written into its questions. */
    val formData = LiveState<FormMapper.CompleteForm>()

    /** Whether every required question is answered (FormMapper.checkQuestionsForm), after each answer. */
    val formValidity = LiveState<Boolean>()

    /** The sending's outcome: true once the platform has the answers. */
    val saveResult = LiveState<Boolean>()

    /** Re-checks the form on each answer the form's views announce (yn.ACTION_FORM_CHANGED). */
    val formReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            formData.value?.let { formValidity.k(FormMapper.checkQuestionsForm(it)) }
        }
    }

    fun requestForm(idQuestionnaire: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { questionnaireRepository.getQuestionnaireForm(idQuestionnaire) }
            if (result is Result.Success) formData.k(result.value) else formData.k(null)
        }
    }
}
