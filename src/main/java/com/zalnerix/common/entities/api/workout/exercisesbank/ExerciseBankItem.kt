/*
 * Holds one exercise of the exercise bank as Gson reads it from the platform. Both classes are
 * Serializable, so an item and its nested images can be put into a Bundle or an Intent extra.
 */
package com.zalnerix.common.entities.api.workout.exercisesbank

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An exercise of the center's exercise bank: its images, videos, description and muscle group. */
data class ExerciseBankItem(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("image") val image: ExerciseBankImage? = null,
    @SerializedName("imageSecondary") val imageSecondary: ExerciseBankImage? = null,
    @SerializedName("urlVideoCustomEmbedded") val urlVideoCustomEmbedded: String? = null,
    @SerializedName("urlVideoEmbedded") val urlVideoEmbedded: String? = null,
    @SerializedName("idTypeObjetive") val idTypeObjetive: Int? = null,
    @SerializedName("idGroupMuscle") val idGroupMuscle: Int? = null,
    @SerializedName("groupMuscle") val groupMuscle: String? = null
) : Serializable

/**
 * url is nullable, so an image object that is present may still carry no address.
 */
data class ExerciseBankImage(
    @SerializedName("url") val url: String? = null
) : Serializable
