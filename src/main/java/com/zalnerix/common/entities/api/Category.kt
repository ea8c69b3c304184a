package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

/** The center's virtual classes (DalvoTix): its categories of videos. */
data class VirtualClassesData(
    @SerializedName("categories") val categories: ArrayList<Category> = arrayListOf()
)

/** A category of virtual-class videos. */
data class Category(
    @SerializedName("name") val name: String? = null,
    @SerializedName("videos") val videos: ArrayList<Video> = arrayListOf()
)
