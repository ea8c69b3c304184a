/*
 * Stores the picked date as a yyyy-MM-dd string in signUpData.birthDate and refreshes the state.
 */
package app.acciona.signup

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

fun updateBirthDateCoroutine(
    viewModel: AccionaSignUpViewModel,
    year: Int,
    month: Int,
    day: Int
) {
    val date = Calendar.getInstance()
    date.set(Calendar.YEAR, year)
    // Calendar months are zero-based, so year 1990, month 4, day 7 formats as 1990-05-07.
    date.set(Calendar.MONTH, month)
    date.set(Calendar.DAY_OF_MONTH, day)

    val calendar = date.time
    val myTimeZone = TimeZone.getDefault()
    val simple = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    simple.timeZone = myTimeZone

    val fechaDDMMMYYY = simple.format(calendar)
    viewModel.signUpData = viewModel.signUpData.copy(birthDate = fechaDDMMMYYY)
    viewModel.updateState()
}
