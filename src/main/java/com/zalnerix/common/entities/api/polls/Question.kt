package com.zalnerix.common.entities.api.polls

import com.google.gson.annotations.SerializedName

/**
 *  Modelo recibido de la información detallada de una encuesta
 *  @param answers lista de respuestas
 *  @param idQuestion id de la pregunta traída del api
 *  @param question pregunta en sí misma
 */
data class Question(
    @SerializedName("answersFull")
    val answers: List<Answer>,
    val idQuestion: String,
    val question: String
)
