package com.zalnerix.common.entities.uimodel.diary

/** Today's diet card: kcal done and objective, the menu shown (0 workout), the center colour, or an error code. */
data class DietTodayData(
    val currentKcals: Int = 0,
    val totalKcals: Int = 0,
    val position: Int = 0,
    val centerColor: String? = null,
    val errorCode: Int? = null,
)
