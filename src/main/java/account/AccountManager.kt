package account

import android.content.Context
import android.content.SharedPreferences
import config.ConfigProvider
import prefs.LastSessionDatePrefs

/**
 * The member's health-test data on this device: which tests still show their explanation the next
 * time they open, and the center's look for the test screens.
 */
class AccountManager(
    val context: Context,
    val lastSessionDatePrefs: LastSessionDatePrefs,
    val config: ConfigProvider
) {
    val preferences = InfoPreferences(context)

    /** One "show the explanation" flag per test type, keyed by the type's position. */
    class InfoPreferences(context: Context) {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("HEALTH_TEST_PREFERENCES", Context.MODE_PRIVATE)
        val showInfoKey0 = "SHOW_INFO_MEASUREMENTS"
        val showInfoKey1 = "SHOW_INFO_ROCKPORT_TEST"
        val showInfoKey2 = "SHOW_INFO_COOPER_TEST"
        val showInfoKey3 = "SHOW_INFO_FLEXIBILITY_TEST"
        val showInfoKey4 = "SHOW_INFO_VO2_MAX_TEST"
        val showInfoKey6 = "SHOW_INFO_ONE_RM_TEST"
        val showInfoKey10 = "SHOW_INFO_BLOOD_PRESSURE"
    }
}
