package com.zalnerix.common.entities.api

/**
 * An image the platform hosts; url is null or blank when there is none.
 */
data class ImageTg(
    val url: String?
)
