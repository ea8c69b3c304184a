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

    /** A height in centimetres as feet and inches, written feet.inches: 180 cm gives 5.11. */
    @JvmStatic
    fun n(centimetres: Double): Double {
        val inches = Math.round(centimetres / 2.54).toInt()
        return inches / 12 + (inches % 12) / 100.0
    }
}
