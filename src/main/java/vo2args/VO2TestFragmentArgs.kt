package vo2args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The VO2 test screen's arguments: the title the host gives the test. */
data class VO2TestFragmentArgs(val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VO2TestFragmentArgs = VO2TestFragmentArgs(
            bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
        )
    }
}
