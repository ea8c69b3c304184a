/*
 * Carries WeightDetailsFragment's arguments through a Bundle; toBundle and fromBundle must use the
 * same three keys for a round trip to work.
 */
package zk

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import utils.ParcelableExtrasUtil

/** WeightDetailsFragment's arguments: the classic reading, whether it may be deleted, its id in the history. */
data class WeightDetailsViewModel(val weightData: WeightData?, val canDeleteWeight: Boolean, val idWeightData: String) : NavArgs {

    /**
     * The reading goes in as a Parcelable, so a null weightData is stored as null under its key.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("WeightData", weightData)
        putBoolean("CanDeleteWeight", canDeleteWeight)
        putString("IdWeightData", idWeightData)
    }

    companion object {
        /**
         * When a key is absent, fromBundle falls back to false for CanDeleteWeight and to an empty
         * id.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WeightDetailsViewModel(
            ParcelableExtrasUtil.getParcelable(bundle, "WeightData", WeightData::class.java),
            bundle.getBoolean("CanDeleteWeight", false),
            bundle.getString("IdWeightData", "")
        )
    }
}
