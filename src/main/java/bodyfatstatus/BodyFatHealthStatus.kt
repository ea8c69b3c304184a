package bodyfatstatus

import app.bodycomposition.HealthStatus
import indicators.BodyFatIndicator
import indicators.bandedStatus

/** The healthy band rises with age and is higher for women (gender 1). */
fun bodyFatHealthStatus(indicator: BodyFatIndicator): HealthStatus = with(indicator) {
    val step = when { age < 40 -> 0; age < 60 -> 1; else -> 2 }
    val low = (if (gender == 0) floatArrayOf(8f, 11f, 13f) else floatArrayOf(21f, 23f, 24f))[step]
    val high = (if (gender == 0) floatArrayOf(20f, 22f, 25f) else floatArrayOf(33f, 34f, 36f))[step]
    bandedStatus(bodyFat, low, high, high + 6f, 0f..50f, 1, "%")
}
