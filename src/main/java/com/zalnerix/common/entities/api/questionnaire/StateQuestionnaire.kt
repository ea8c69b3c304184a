package com.zalnerix.common.entities.api.questionnaire

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The member's questionnaires, as the list shows them. */
class StateQuestionnaire : ArrayList<StateQuestionnaireItem>()

/** A questionnaire and when the member completed it (null: still to answer); the form's navigation argument. */
data class StateQuestionnaireItem(
    @SerializedName("idQuestionnaire") val idQuestionnaire: Int,
    @SerializedName("name") val name: String? = null,
    @SerializedName("completedOn") val completedOn: String? = null,
) : Serializable
