package bascule

import app.options.SyncPhase
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro

/** Hears the smart scale: connected, the weight while it settles, the final reading. */
interface BasculeWeightListener {
    fun onWeightChanged(phase: SyncPhase, weightDataPro: WeightDataPro)
}
