/*
 * Holds one body-composition reading: value, label value, color, type code, unit symbol, slider
 * bands and full scale. Because it is a data class, equals compares all seven fields, and the
 * overridden hashCode and toString use the same seven fields.
 */
package app.bodycomposition

import ui.rangeslider.SliderRange
import kotlin.ranges.ClosedFloatingPointRange

data class HealthStatus(
    val value: Float,
    val labelValue: Float,
    val color: Int,
    val type: Int,
    val symbol: String,
    val ranges: List<SliderRange>,
    val totalRange: ClosedFloatingPointRange<Float>,
) {
    // Hashed in the order value, labelValue, symbol, color, type, totalRange, ranges.
    override fun hashCode(): Int {
        // Int arithmetic wraps silently on overflow, which a hash tolerates. toBits gives the same
        // bits for a float as Float.hashCode does.
        val valueHash = value.toBits() * 31
        val labelHash = (valueHash + labelValue.hashCode()) * 31
        val colorHash = ((labelHash + symbol.hashCode()) * 31 + color) * 31
        val typeHash = (type.hashCode() + colorHash) * 31
        val totalRangeHash = (totalRange.hashCode() + typeHash) * 31
        return ranges.hashCode() + totalRangeHash
    }

    /**
     * type is printed as the raw Int.
     */
    override fun toString(): String =
        "HealthStatus(value=" + value + ", labelValue=" + labelValue + ", symbol=" + symbol + ", color=" + color +
            ", type=" + type + ", totalRange=" + totalRange + ", ranges=" + ranges + ")"
}
