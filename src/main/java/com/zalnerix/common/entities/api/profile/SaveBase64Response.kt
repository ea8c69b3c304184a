/*
 * Four read-only strings, uri, name, folder and type, all declared non-null.
 */
package com.zalnerix.common.entities.api.profile

data class SaveBase64Response(
    val uri: String,
    val name: String,
    val folder: String,
    val type: String
)
