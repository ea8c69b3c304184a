/*
 * Turns the navigation argument bundle into a typed holder of the BookingAction stored under
 * "bookingAction".
 */
package app.booking.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction

/** The booking NavDetailsServicesActivity opens on, from its "bookingAction" extra. */
data class CancelServiceArgs(val booking: BookingAction) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelServiceArgs {
            // Sets the bundle's class loader to this app's, so the parcelable BookingAction class
            // can be found while unparcelling.
            bundle.classLoader = CancelServiceArgs::class.java.classLoader
            // A missing key or a null value throws IllegalArgumentException with the message
            // below.
            return CancelServiceArgs(requireNotNull(bundle.getParcelable<BookingAction>("bookingAction")) {
                "Argument \"bookingAction\" is missing"
            })
        }
    }
}
