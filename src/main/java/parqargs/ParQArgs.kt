package parqargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The PAR-Q screen's arguments: the title the host gives the test. */
data class ParQArgs(val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParQArgs = ParQArgs(
            bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
        )
    }
}
