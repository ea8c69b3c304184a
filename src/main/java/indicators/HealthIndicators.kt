package indicators

import app.bodycomposition.HealthStatus
import app.compose.util.ComposeUtils
import com.proyecto.gymbody.tgcustom.R
import gauge.GaugeState
import ui.rangeslider.SliderRange

/** A reading's body-mass index. */
data class ImcIndicator(val imc: Double)

/** A reading's body fat in %, with the member's gender (0 man, 1 woman) and age. */
data class BodyFatIndicator(val gender: Int, val age: Int, val bodyFat: Double)

/** A reading's muscle mass in kg, with the member's gender and age and the unit's label. */
data class MuscleMassIndicator(val muscle: Double, val gender: Int, val age: Int, val kgText: String)

/** A reading's visceral-fat rating. */
data class VisceralFatIndicator(val visceralFat: Double)

/** A reading's body water in %, with the member's gender. */
data class WaterIndicator(val gender: Int, val water: Double)

/** Low below [low], healthy up to [high], high up to [warnHigh], then too high; drawn within [limits]. */
internal fun bandedStatus(
    value: Double, low: Float, high: Float, warnHigh: Float, limits: ClosedFloatingPointRange<Float>,
    type: Int, symbol: String
): HealthStatus {
    val ranges = listOf(
        SliderRange(limits.start..low, R.color.color_warning_status_health),
        SliderRange(low..high, R.color.color_good_status_health),
        SliderRange(high..warnHigh, R.color.color_warning_status_health),
        SliderRange(warnHigh..limits.endInclusive, R.color.color_danger_status_health)
    )
    return ComposeUtils.createGaugeChartData(GaugeState(value.toFloat(), limits, ranges)).copy(type = type, symbol = symbol)
}

fun muscleMassHealthStatus(indicator: MuscleMassIndicator): HealthStatus = with(indicator) {
    val low = (if (gender == 0) 38f else 28f) - (if (age >= 60) 2f else 0f)
    val high = if (gender == 0) 55f else 40f
    bandedStatus(muscle, low, high, high + 10f, 20f..80f, 2, kgText)
}

fun visceralFatHealthStatus(indicator: VisceralFatIndicator): HealthStatus =
    bandedStatus(indicator.visceralFat, 1f, 12f, 12f, 1f..30f, 3, "")
