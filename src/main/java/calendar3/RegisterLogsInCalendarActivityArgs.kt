/*
 * Carries one optional timestamp for the log registration screen. fromBundle uses -1 when the
 * timeInMillis key is absent, which matches the constructor default, so both ways of building the
 * object agree.
 */
package calendar3

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegisterLogsInCalendarActivityArgs(
    val timeInMillis: Long = -1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterLogsInCalendarActivityArgs {
            bundle.classLoader = RegisterLogsInCalendarActivityArgs::class.java.classLoader
            val __timeInMillis : Long
            if (bundle.containsKey("timeInMillis")) {
                __timeInMillis = bundle.getLong("timeInMillis")} else {
                __timeInMillis = -1L
            }
            return RegisterLogsInCalendarActivityArgs(__timeInMillis)
        }
    }
}
