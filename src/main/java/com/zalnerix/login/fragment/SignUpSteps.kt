package com.zalnerix.login.fragment

import android.widget.EditText
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import kotlin.math.roundToInt

/** The genders the sign-up gender step offers (0 male, 1 female, as the member's data keeps them). */
object GenderLibrary {
    const val MAN = 0
    const val WOMEN = 1
}

/** Unit conversions of the sign-up height step. */
object Constants {
    private const val CM_PER_INCH = 2.54

    /** The height in centimetres of [feet] and [inches]. */
    fun feetToCentimeter(feet: Int, inches: Int): Int = ((feet * 12 + inches) * CM_PER_INCH).roundToInt()

    fun heightConverter(feet: Int, inches: Int): Int = feetToCentimeter(feet, inches)
}

/** The typed text, or "0" when the field is empty. */
fun EditText.getValueFromEditTexdt(): String = text.toString().trim().ifEmpty { "0" }

/** Navigates only when the current destination has the action (a second tap while leaving does nothing). */
fun NavController.safeNavigate(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) navigate(directions)
}
