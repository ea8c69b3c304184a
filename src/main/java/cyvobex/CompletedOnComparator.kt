/*
 * Orders questionnaire items by completedOn ascending with compareValues, which places a null
 * completedOn before any value.
 */
package cyvobex

import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem
import java.util.Comparator

class CompletedOnComparator : Comparator<StateQuestionnaireItem> {
    override fun compare(o1: StateQuestionnaireItem, o2: StateQuestionnaireItem): Int {
        return compareValues(o1.completedOn, o2.completedOn)
    }
}
