package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

/**
 * The member's personal data. birthdate comes as yyyy-MM-dd'T'HH:mm:ss; gender, activityLevel,
 * fitnessGoal and workoutSchedule are the platform's option numbers; height is in centimetres.
 */
data class PersonalData(
    @SerializedName("name") val name: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("email") val email: String,
    @SerializedName("birthdate") val birthdate: String,
    @SerializedName("age") val age: Int,
    @SerializedName("gender") val gender: Int,
    @SerializedName("height") val height: Double,
    @SerializedName("activityLevel") val activityLevel: Int,
    @SerializedName("fitnessGoal") val fitnessGoal: Int,
    @SerializedName("workoutSchedule") val workoutSchedule: Int,
    @SerializedName("urlFacialRecognition") val urlFacialRecognition: String? = null,
    /** How the member signed up: 2 is a sign-up in the app, the only kind the member can delete. */
    @SerializedName("signupType") val signupType: Int = 0,
    /** The member's last height (cm) and weight (kg) as the platform holds them. */
    @SerializedName("measurements") val measurements: PersonalMeasurements = PersonalMeasurements(height, 0.0)
)

/** Height in centimetres and weight in kilograms. */
data class PersonalMeasurements(
    @SerializedName("height") val height: Double,
    @SerializedName("weight") val weight: Double
)
