package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction

/** The scheduled video call's argument: the booking of the diary it opens on ("bookingAction"). */
data class ScheduledVideoCallActivityArgs(val bookingAction: BookingAction) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduledVideoCallActivityArgs {
            bundle.classLoader = BookingAction::class.java.classLoader
            return ScheduledVideoCallActivityArgs(requireNotNull(bundle.getParcelable<BookingAction>("bookingAction")) {
                "Argument \"bookingAction\" is missing"
            })
        }
    }
}
