/*
 * Function object that, when invoked, forwards its captured modifier, value, labelValue, symbol,
 * totalRange, ranges, color and defaultFlags to dd.b_2.f.
 */
package app.bodycomposition

import ui.rangeslider.SliderRange
import kotlin.jvm.internal.Lambda
import kotlin.ranges.ClosedFloatingPointRange

class StatusBlockWrapper(
    val modifier: w0.h_2?,
    val value: Float,
    val labelValue: Float,
    val symbol: String,
    val totalRange: ClosedFloatingPointRange<Float>,
    val ranges: List<SliderRange>,
    val color: Int,
    val changed: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), (l0.g_2, Int) -> Unit {
    override fun invoke(composer: l0.g_2, changedFlags: Int) {
        // The composer passed in is forwarded and changedFlags is ignored. changed or 1 always
        // sets bit 0.
        dd.b_2.f(
            modifier,
            value,
            labelValue,
            symbol,
            totalRange,
            ranges,
            color,
            composer,
            changed or 1,
            defaultFlags
        )
    }
}
