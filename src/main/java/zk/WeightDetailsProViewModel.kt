package zk

import android.os.Bundle
import androidx.navigation.NavArgs

/** WeightDetailsProFragment's arguments: the pro reading's id in the weighing history. */
data class WeightDetailsProViewModel(val weightHistoryId: String?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("WeightHistoryId", weightHistoryId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WeightDetailsProViewModel(bundle.getString("WeightHistoryId"))
    }
}
