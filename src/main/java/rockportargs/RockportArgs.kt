package rockportargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The Rockport test screen's arguments: the title the host gives the test. */
data class RockportArgs(val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RockportArgs = RockportArgs(
            bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
        )
    }
}
