/*
 * Navigation to the add-or-replace exercise screen. actionId picks the graph action, and arguments
 * packs the fields under the keys "type" and "data".
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData

/** To the add-or-replace exercise screen: type 0 adds, 1 replaces data.exercise. */
data class NavAddOrReplace(val type: Int, val data: AddOrReplaceBasicData) : NavDirections {
    override val actionId: Int get() = R.id.action_to_add_or_replace_activity
    /**
     * A new Bundle is built on each read, so it always carries the current field values.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("type", type)
            putSerializable("data", data)
        }
}
