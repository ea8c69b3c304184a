package com.zalnerix.common.entities.api.healthtest.vo2test

import com.google.gson.annotations.SerializedName

/** The member's VO2 max tests as the platform lists them, oldest first. */
class V02TestData : ArrayList<V02TestItem>()

/** One VO2 max test: its day ("yyyy-MM-dd") and the measured VO2 max in ml/min. */
data class V02TestItem(
    @SerializedName("date") val date: String,
    @SerializedName("vo2") val vo2: Double,
)
