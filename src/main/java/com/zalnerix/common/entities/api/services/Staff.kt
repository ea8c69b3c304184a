/*
 * Staff member attached to a schedule; lastName and photo may be null.
 */
package com.zalnerix.common.entities.api.services

data class Staff(
    val id: String,
    val name: String,
    val lastName:String?,
    val photo: String?,
    val urlPhoto: String,
)
