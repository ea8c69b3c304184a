/*
 * Wraps a single D object; with no @SerializedName, Gson uses the key "d".
 */
package com.zalnerix.common.entities.api

data class ChangePassword(
    val d: D
)
