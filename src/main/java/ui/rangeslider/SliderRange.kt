package ui.rangeslider

/**
 * One coloured band of a range slider or gauge: the values it covers and the colour resource it is
 * drawn with.
 */
data class SliderRange(
    val range: ClosedFloatingPointRange<Float>,
    val color: Int,
)
