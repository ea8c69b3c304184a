/*
 * Holds the navigation arguments for a calendar details screen and rebuilds them from a Bundle.
 * fromBundle reads each key in turn. logType is required, and a missing logType throws
 * IllegalArgumentException. The other five arguments become null when their key is absent. The
 * object arguments are cast only after their class passes a Parcelable or Serializable check.
 */
package calendar3

import android.os.Bundle
import android.os.Parcelable
import com.zalnerix.common.entities.api.training.BookedActivity
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session
import androidx.navigation.NavArgs
import java.io.Serializable

data class CalendarDetailsActivityArgs(
    val logType: Int,
    val session: Session? = null,
    val exercise: Exercise? = null,
    val urlImage: String? = null,
    val urlImageBackground: String? = null,
    val bookedActivity: BookedActivity? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalendarDetailsActivityArgs {
            // The class loader is set before any read so the Bundle can unparcel the custom
            // Session, Exercise and BookedActivity classes.
            bundle.classLoader = CalendarDetailsActivityArgs::class.java.classLoader
            val __logType : Int
            // logType has no constructor default, so a missing key cannot fall back to a value and
            // must throw instead.
            if (bundle.containsKey("logType")) {
                __logType = bundle.getInt("logType")} else {
                throw IllegalArgumentException("Required argument \"logType\" is missing and does not have an android:defaultValue")
            }
            val __session : Session?
            if (bundle.containsKey("session")) {
                // The check tests the class, not the stored value, so it gives the same answer on
                // every call. Once it passes, a stored null casts to null, and a value of another
                // type throws ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(Session::class.java) || Serializable::class.java.isAssignableFrom(Session::class.java)) {
                    __session = bundle.get("session") as Session?} else {
                    throw UnsupportedOperationException(Session::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key and a key stored with a null value both end up as null.
                __session = null
            }
            val __exercise : Exercise?
            if (bundle.containsKey("exercise")) {
                if (Parcelable::class.java.isAssignableFrom(Exercise::class.java) || Serializable::class.java.isAssignableFrom(Exercise::class.java)) {
                    __exercise = bundle.get("exercise") as Exercise?} else {
                    throw UnsupportedOperationException(Exercise::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __exercise = null
            }
            val __urlImage : String?
            if (bundle.containsKey("urlImage")) {
                __urlImage = bundle.getString("urlImage")
            } else {
                __urlImage = null
            }
            val __urlImageBackground : String?
            if (bundle.containsKey("urlImageBackground")) {
                __urlImageBackground = bundle.getString("urlImageBackground")
            } else {
                __urlImageBackground = null
            }
            val __bookedActivity : BookedActivity?
            if (bundle.containsKey("bookedActivity")) {
                if (Parcelable::class.java.isAssignableFrom(BookedActivity::class.java) || Serializable::class.java.isAssignableFrom(
                        BookedActivity::class.java
                    )
                ) {
                    __bookedActivity = bundle.get("bookedActivity") as BookedActivity?
                } else {
                    throw UnsupportedOperationException(BookedActivity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __bookedActivity = null
            }
            // Values are passed by position, so their order must follow the constructor's
            // parameter order.
            return CalendarDetailsActivityArgs(__logType, __session, __exercise, __urlImage, __urlImageBackground,
                __bookedActivity)
        }
    }
}
