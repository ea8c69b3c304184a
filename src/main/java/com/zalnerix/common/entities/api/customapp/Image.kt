package com.zalnerix.common.entities.api.customapp

import java.io.Serializable

/** An image the center set for a section of its custom app. */
data class Image(
    val id: Int? = null,
    val url: String? = null,
) : Serializable
