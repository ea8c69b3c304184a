/*
 * Writes and reads the test's ProfileTabCustomization under the single key CONFIG, so toBundle and
 * fromBundle round-trip.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomization

/** The extras HealthTestActivity is started with: the profile tab item of the test to open. */
data class HealthTestArgs(val config: ProfileTabCustomization) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putSerializable(CONFIG, config) }

    companion object {
        const val CONFIG = "config"

        @JvmStatic
        fun fromBundle(bundle: Bundle): HealthTestArgs {
            bundle.classLoader = HealthTestArgs::class.java.classLoader
            // Because of as?, a value of the wrong type throws the same IllegalArgumentException
            // as a missing one.
            val config = bundle.getSerializable(CONFIG) as? ProfileTabCustomization
                ?: throw IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue")
            return HealthTestArgs(config)
        }
    }
}
