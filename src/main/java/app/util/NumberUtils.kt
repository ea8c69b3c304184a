package app.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat

/** The app's number helpers. */
object NumberUtils {
    /** [value] rounded half up to [decimals] decimals. */
    @JvmStatic
    fun round(value: Double, decimals: Int): Double =
        BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()

    /** [value] in the device's locale, with the decimals it has (up to two). */
    @JvmStatic
    fun format(value: Double): String = NumberFormat.getInstance().apply { maximumFractionDigits = 2 }.format(value)

    /** [centimetres] in feet. */
    @JvmStatic
    fun centimetresToFeet(centimetres: Double): Double = centimetres / 30.48

    /** [kilograms] in pounds. */
    @JvmStatic
    fun kilogramsToPounds(kilograms: Double): Double = kilograms / 0.45359237
}
