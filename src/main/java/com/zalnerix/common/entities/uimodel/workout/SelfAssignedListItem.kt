package com.zalnerix.common.entities.uimodel.workout

/** A workout or routine of the self-assign lists. */
data class SelfAssignedListItem(
    val id: String,
    val name: String,
    val image: String? = null,
    val isFavorite: Boolean = false,
    val idObjective: Int? = null,
    val objectiveName: String? = null
)
