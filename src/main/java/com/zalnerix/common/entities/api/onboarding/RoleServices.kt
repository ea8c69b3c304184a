/*
 * Immutable value type pairing a string id with a name.
 */
package com.zalnerix.common.entities.api.onboarding

data class RoleServices(
    val id: String,
    val name: String,
)
