package gauge

import ui.rangeslider.SliderRange

/**
 * A measured value with the limits of its gauge and the coloured bands inside them.
 */
data class GaugeState(
    val value: Float,
    val limits: ClosedFloatingPointRange<Float>,
    val ranges: List<SliderRange>,
)
