package waterstatus

import app.bodycomposition.HealthStatus
import indicators.WaterIndicator
import indicators.bandedStatus

/** Healthy from 50 to 65 % for men, 45 to 60 % for women (gender 1). */
fun waterHealthStatus(indicator: WaterIndicator): HealthStatus = with(indicator) {
    val low = if (gender == 0) 50f else 45f
    bandedStatus(water, low, low + 15f, low + 20f, 30f..80f, 4, "%")
}
