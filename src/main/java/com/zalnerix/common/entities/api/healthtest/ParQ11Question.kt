package com.zalnerix.common.entities.api.healthtest

import com.google.gson.annotations.SerializedName

/** One PAR-Q question as the member answered it. */
data class ParQ11Question(
    @SerializedName("question") val question: String,
    @SerializedName("answer") val answer: Boolean,
)
