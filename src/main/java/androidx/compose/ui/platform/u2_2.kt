package androidx.compose.ui.platform

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat

/** The app's number helpers (the shrinker named their class u2_2). */
object u2_2 {
    /** [value] rounded half up to [decimals] decimals. */
    @JvmStatic
    fun v(value: Double, decimals: Int): Double =
        BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()

    /** [value] in the device's locale, with the decimals it has (up to two). */
    @JvmStatic
    fun x(value: Double): String = NumberFormat.getInstance().apply { maximumFractionDigits = 2 }.format(value)

    /** [centimetres] in feet. */
    @JvmStatic
    fun n(centimetres: Double): Double = centimetres / 30.48

    /** [kilograms] in pounds. */
    @JvmStatic
    fun G(kilograms: Double): Double = kilograms / 0.45359237
}
