/*
 * Moves the tapped questionnaire through a navigation Bundle under the key questionnaire, stored
 * and read back as Serializable.
 */
package surveyargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem

/** The form's argument (questionnaires_graph's questionnaireFragment): the questionnaire tapped in the list. */
class QuestionnaireArgs(val questionnaire: StateQuestionnaireItem) : NavArgs {
    fun toBundle() = Bundle().apply { putSerializable("questionnaire", questionnaire) }

    companion object {
        /**
         * A missing entry makes the non-null cast throw.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionnaireArgs =
            QuestionnaireArgs(bundle.getSerializable("questionnaire") as StateQuestionnaireItem)
    }
}
