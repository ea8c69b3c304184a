package com.zalnerix.common.entities.uimodel.health.weight

import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings

/** The rows of a reading's detail, in this order. */
enum class WeightDataDetailsType {
    WEIGHT, BODY_FAT, MUSCLE_MASS, IMC, VISCERAL_FAT, BASAL_METABOLISM, DIARY_CALORIES, BONE_MASS, PORCENTAGE_WATER
}

/** One row of a reading's detail: its type and its value with its unit. */
data class WeightDataDetails(val type: WeightDataDetailsType, val value: String)

/** The member's activity level as the platform numbers it (0 sedentary .. 3 very active). */
enum class ActivityLevel(val factor: Double) {
    SEDENTARY(1.2), LIGHT(1.375), MODERATE(1.55), ACTIVE(1.725);

    companion object {
        fun getType(level: Int): ActivityLevel = entries.getOrElse(level) { SEDENTARY }
    }
}

/** Turns a reading into its detail rows. */
object WeightDataMapper {
    /** The daily calories are the basal metabolism times the activity level's factor. */
    fun getListWeightDetailsBascule(
        weightData: WeightData,
        unitsUi: RegionalConfigurationDataSettings,
        activityLevelUser: ActivityLevel
    ): ArrayList<WeightDataDetails> = with(weightData) {
        val kg = unitsUi.kilogramsText
        arrayListOf(
            WeightDataDetails(WeightDataDetailsType.WEIGHT, "%.1f %s".format(weight, kg)),
            WeightDataDetails(WeightDataDetailsType.BODY_FAT, "%.1f %%".format(bodyFat)),
            WeightDataDetails(WeightDataDetailsType.MUSCLE_MASS, "%.1f %s".format(muscleMass, kg)),
            WeightDataDetails(WeightDataDetailsType.IMC, "%.1f".format(imc)),
            WeightDataDetails(WeightDataDetailsType.VISCERAL_FAT, "%.0f".format(visceralFat)),
            WeightDataDetails(WeightDataDetailsType.BASAL_METABOLISM, "%.0f kcal".format(basalMetabolism)),
            WeightDataDetails(WeightDataDetailsType.DIARY_CALORIES, "%.0f kcal".format(basalMetabolism * activityLevelUser.factor)),
            WeightDataDetails(WeightDataDetailsType.BONE_MASS, "%.1f %s".format(boneMass, kg)),
            WeightDataDetails(WeightDataDetailsType.PORCENTAGE_WATER, "%.1f %%".format(percentageWater))
        )
    }
}
