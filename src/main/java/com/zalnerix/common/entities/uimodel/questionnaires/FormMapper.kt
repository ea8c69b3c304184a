package com.zalnerix.common.entities.uimodel.questionnaires

import com.google.gson.annotations.SerializedName

/** A questionnaire form as the screens show it: pages of questions, their options and the member's answers. */
object FormMapper {

    data class CompleteForm(
        @SerializedName("idForm") val idForm: Int,
        @SerializedName("name") val name: String?,
        @SerializedName("pages") val pages: ArrayList<FormPage>,
        @SerializedName("isCompleted") val isCompleted: Boolean,
    )

    data class FormPage(
        @SerializedName("title") val title: String?,
        @SerializedName("questions") val questions: ArrayList<FormQuestion>,
    )

    /** typeEnum is one of FormTypeEnum's types; result holds the member's answers, null while unanswered. */
    class FormQuestion(
        @SerializedName("idQuestion") val idQuestion: Int,
        @SerializedName("title") val title: String?,
        @SerializedName("type") val typeEnum: Int,
        @SerializedName("required") val required: Boolean,
        @SerializedName("options") val options: ArrayList<FormOptions>,
        @SerializedName("result") var result: ArrayList<FormResponse>?,
    )

    class FormOptions(
        @SerializedName("idOption") val idOption: Int,
        @SerializedName("text") val text: String?,
    )

    /** One answer: the option chosen and, for text answers, what the member wrote. */
    class FormResponse(
        @SerializedName("idOption") val idOption: Int?,
        @SerializedName("comment") var comment: FormComment?,
    )

    class FormComment(@SerializedName("text") var text: String?)

    enum class FormTypeEnum(val type: Int) {
        TEXT_COMPONENT(1),
        RADIO_COMPONENT(2),
        CHECK_COMPONENT(3),
        CHECK_TEXT_COMPONENT(4),
    }

    /**
     * Whether the form can be sent: every required question is answered, a text answer is not
     * blank and every checked option of a check-text question carries its text.
     */
    @JvmStatic
    fun checkQuestionsForm(form: CompleteForm): Boolean = form.pages.all { page ->
        page.questions.all { question ->
            val answers = question.result.orEmpty()
            when {
                !question.required && answers.isEmpty() -> true
                answers.isEmpty() -> false
                question.typeEnum == FormTypeEnum.TEXT_COMPONENT.type -> !answers[0].comment?.text.isNullOrBlank()
                question.typeEnum == FormTypeEnum.CHECK_TEXT_COMPONENT.type -> answers.all { !it.comment?.text.isNullOrBlank() }
                else -> true
            }
        }
    }
}
