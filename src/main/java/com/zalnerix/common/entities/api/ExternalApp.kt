/*
 * Pairs an Android package name with an autologin URL, both as plain strings.
 */
package com.zalnerix.common.entities.api

data class ExternalApp(
    val packageAndroid: String,
    val autologinUrl: String
)
