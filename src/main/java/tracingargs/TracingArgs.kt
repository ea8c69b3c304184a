package tracingargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The tracing (follow-up) screen's arguments: the title the host gives the test. */
data class TracingArgs(val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TracingArgs = TracingArgs(
            bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
        )
    }
}
