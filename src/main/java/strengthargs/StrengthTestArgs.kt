package strengthargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The strength (1RM) test screen's arguments: the title the host gives the test. */
data class StrengthTestArgs(val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StrengthTestArgs = StrengthTestArgs(
            bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
        )
    }
}
