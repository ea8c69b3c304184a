package com.zalnerix.common.entities.api.diet

import com.google.gson.annotations.SerializedName

/**
 * One day of the member's diet as the diet screens show it: whether the LOPD consent must be asked
 * first, the day's menus, which of them applies (0 workout day, else rest day) and the day's
 * neighbours.
 */
data class DietViewData(
    @SerializedName("requestLOPD") val requestLOPD: Boolean = false,
    @SerializedName("menuDiet") val menuDiet: MenuDiet? = null,
    @SerializedName("dietPosition") val dietPosition: Int = 0,
    @SerializedName("dietDay") val dietDay: String? = null,
    @SerializedName("isPrevious") val isPrevious: Boolean = false,
    @SerializedName("isNext") val isNext: Boolean = false,
)

/** The day's two menus: on a workout day and on a rest day. */
data class MenuDiet(
    @SerializedName("workoutDiet") val workoutDiet: DietMenu,
    @SerializedName("restDiet") val restDiet: DietMenu,
)

/** The platform's answer for one day of the member's diet. */
data class MenuDietDay(
    @SerializedName("dietDay") val dietDay: String? = null,
    @SerializedName("dietPosition") val dietPosition: Int = 0,
    @SerializedName("requestLOPD") val requestLOPD: Boolean = false,
    @SerializedName("menuDiet") val menuDiet: MenuDiet? = null,
)

/** A menu: its kcal done and objective, and its intakes. */
data class DietMenu(
    @SerializedName("kcalsCompleted") val kcalsCompleted: Double = 0.0,
    @SerializedName("kcalsObjetive") val kcalsObjetive: Double = 0.0,
    @SerializedName("intakes") val intakes: List<Intake> = emptyList(),
)

/** A meal of a menu, and whether the member validated (ate) it. */
data class Intake(
    @SerializedName("idIntake") val idIntake: Int,
    @SerializedName("name") val name: String? = null,
    @SerializedName("kcals") val kcals: Double = 0.0,
    @SerializedName("validated") val validated: Boolean = false,
)

/** The member's diet. */
data class Diet(
    @SerializedName("idDiet") val idDiet: Int,
    @SerializedName("active") val active: Boolean = false,
)

/** Swap an intake of the day for another proposal. */
data class ChangeIntake(
    @SerializedName("idIntake") val idIntake: Int,
    @SerializedName("day") val day: String,
)

/** Mark an intake as eaten; strict asks that it be the day's menu as proposed. */
data class ValidateIntake(
    @SerializedName("idIntake") val idIntake: Int,
    @SerializedName("strict") val strict: Boolean,
)

/** The form that generates a diet. Gender 0 male / 1 female; height in cm; weight in kg. */
data class GenerateDiet(
    @SerializedName("gender") val gender: Int,
    @SerializedName("birthdate") val birthdate: String,
    @SerializedName("height") val height: Int,
    @SerializedName("weight") val weight: Double,
    @SerializedName("activityLevel") val activityLevel: Int,
    @SerializedName("fitnessGoal") val fitnessGoal: Int,
    @SerializedName("workoutSchedule") val workoutSchedule: Int,
)

/** The diet the platform generated. */
data class ResponseGenerateDiet(
    @SerializedName("idDiet") val idDiet: Int,
)

/** How a generation ended: success, or the platform's error code and message. */
data class StateGenerationDiet(
    val isSuccess: Boolean,
    val code: Int = 0,
    val message: String? = null,
)
