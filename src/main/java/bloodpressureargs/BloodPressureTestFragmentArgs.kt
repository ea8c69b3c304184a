package bloodpressureargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The blood-pressure test screen's arguments: the title the host gives the test. */
data class BloodPressureTestFragmentArgs(val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BloodPressureTestFragmentArgs = BloodPressureTestFragmentArgs(
            bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
        )
    }
}
