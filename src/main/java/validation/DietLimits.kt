package validation

/** The values the diet form accepts: a weight in kilograms, a height in centimetres. */
object DietLimits {
    val heightRange: IntRange = 100..250

    val weightValidator = RangeValidator(30.0..300.0)

    class RangeValidator(private val range: ClosedFloatingPointRange<Double>) {
        fun isValid(value: Double): Boolean = value in range
    }
}
