/*
 * Holds a named URL together with its own id and an idCenter value.
 */
package com.zalnerix.common.entities.api

data class ExternalUrl(
    val id: Int,
    val idCenter: Int,
    val name: String,
    val url: String
)
