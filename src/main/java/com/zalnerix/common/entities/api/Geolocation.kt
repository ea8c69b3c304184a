/*
 * Keeps latitude and longitude as strings, so callers must parse them before doing any math.
 */
package com.zalnerix.common.entities.api

data class Geolocation(
    val latitude: String,
    val longitude: String
)
