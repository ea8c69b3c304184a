/*
 * Pairs a country's code with its name; neither has a default.
 */
package com.zalnerix.common.entities.api

data class Country(
    val code: String,
    val name: String
)
