package com.zalnerix.common.entities.api.obsalin

/**
 * A training objective of the self-training templates, with the picture its templates show.
 */
data class Objective(
    val idObjective: Int,
    val objective: String,
    val pictureUrl: String?
)
