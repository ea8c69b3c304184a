/*
 * Holds a date and time as separate integer fields, with minutes but no seconds.
 */
package com.zalnerix.common.entities.api

data class DateData(
    val day: Int,
    val hour: Int,
    val min: Int,
    val month: Int,
    val year: Int
)
