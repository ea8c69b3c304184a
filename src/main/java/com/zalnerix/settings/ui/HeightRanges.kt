package com.zalnerix.settings.ui

import java.math.BigDecimal
import java.math.RoundingMode

/** The heights in centimetres that the smart scale accepts for a member. */
enum class HeightRanges(val minHeight: Int, val maxHeight: Int) {
    DEFAULT(100, 220)
}

/** These centimetres as feet with the remaining inches after the point (170 cm is 5.07: 5 ft 7 in). */
fun Int.toDecimal(): Double {
    val inches = Math.round(this / 2.54).toInt()
    return inches / 12 + (inches % 12) / 100.0
}

/** This value rounded half up to [decimals] decimals. */
fun Double.roundTo(decimals: Int): Double = BigDecimal.valueOf(this).setScale(decimals, RoundingMode.HALF_UP).toDouble()
