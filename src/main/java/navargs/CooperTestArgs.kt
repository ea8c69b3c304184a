package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The Cooper test screen's arguments: the title the host gives the test. */
data class CooperTestArgs(val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CooperTestArgs = CooperTestArgs(
            bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
        )
    }
}
