/*
 * Wraps a single string value in a data class with value-based equality.
 */
package com.zalnerix.common.entities.api.profile

data class ChangeProfileAvatar(
    val value: String
)
