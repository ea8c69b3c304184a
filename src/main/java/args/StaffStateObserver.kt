/*
 * Reads the optional category from a Bundle.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory

/** ProfessionalForNewChatFragment's argument: the category whose professionals are offered. */
data class StaffStateObserver(val category: ProfessionalCategory?) : NavArgs {
    companion object {
        /**
         * A missing key, or a value that is not a ProfessionalCategory, gives a null category
         * instead of an error.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = StaffStateObserver(bundle.getSerializable("category") as? ProfessionalCategory)
    }
}
