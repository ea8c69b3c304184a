/*
 * Carries the one required navigation argument between a Bundle and a typed object: toBundle
 * writes it and fromBundle reads it back under the same key.
 */
package calendarnav

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.BookedActivity
import utils.ParcelableExtrasUtil

/** BookedActivityDetailsFragment's argument: the booked activity to show. */
data class BookedActivityDetailsFragmentArgs(val bookedActivity: BookedActivity) : NavArgs {
    /**
     * The key must equal the one fromBundle reads.
     */
    fun toBundle() = Bundle().apply { putParcelable("bookedActivity", bookedActivity) }

    companion object {
        /**
         * Fails with IllegalArgumentException when the lookup yields null, so the argument can't
         * be left out.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BookedActivityDetailsFragmentArgs(
            ParcelableExtrasUtil.getParcelable(bundle, "bookedActivity", BookedActivity::class.java)
                ?: throw IllegalArgumentException("Required argument \"bookedActivity\" is missing and does not have an android:defaultValue")
        )
    }
}
