package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A virtual-class video (AlreLia): its title ("title | subtitle"), text, address, images and whether the member validated it. */
data class Video(
    @SerializedName("idVideo") val idVideo: Int,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("isValidated") val isValidated: Boolean = false,
    @SerializedName("image") val image: VideoImage? = null,
    @SerializedName("imageSecondary") val imageSecondary: VideoImage? = null
) : Serializable

data class VideoImage(
    @SerializedName("url") val url: String? = null
) : Serializable

/** The platform's answer to a validation. */
data class ValidatedVideo(
    @SerializedName("idVideo") val idVideo: Int,
    @SerializedName("isValidated") val isValidated: Boolean
)
