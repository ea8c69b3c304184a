/*
 * Draws a status block as a column. A header row holds an icon and a title picked from type, a
 * weight-1.0 spacer, and the formatted labelValue followed by symbol. Below it, a RangeSlider
 * shows value against totalRange and ranges. Instances are two-argument function objects, so each
 * invoke rebuilds this content from the constructor fields. Each node repeats one sequence: read
 * density, layout direction and view configuration, check the applier from v(), call y or A
 * depending on m(), then apply the values.
 */
package app.bodycomposition

import app.ui.util.v0_2
import androidx.appcompat.widget.c0_2
import androidx.appcompat.widget.i0_2
import androidx.compose.ui.platform.e1_2
import app.util.NumberUtils
import androidx.compose.ui.platform.y2_2
import b1.z_2
import com.proyecto.gymbody.tgcustom.R
import f0.i2_2
import f0.l8_2
import j2.j_2
import p1.r_2
import ui.rangeslider.RangeSlider
import ui.rangeslider.SliderRange
import w.d1_2
import w.m1_2
import w.q_2
import w.t0_2
import x1.x_2
import kotlin.jvm.internal.Lambda
import kotlin.ranges.ClosedFloatingPointRange

/**
 * changed is read only to derive the RangeSlider flags. type selects both the icon through c0_2.g
 * and the title through c0_2.h.
 */
class StatusBlockContent(
    val value: Float,
    val labelValue: Float,
    val changed: Int,
    val type: Int,
    val symbol: String,
    val ranges: List<SliderRange>,
    val totalRange: ClosedFloatingPointRange<Float>,
) : Lambda<Unit>(2), (l0.g_2, Int) -> Unit {

    override fun invoke(composer: l0.g_2, changedFlags: Int) {
        // Nothing is built when changedFlags & 0xb equals 2 and s() is true. For example,
        // changedFlags 2 with s() true calls only x(), while changedFlags 3 builds the column.
        if ((changedFlags and 0xb) == 2 && composer.s()) {
            composer.x()
        } else {
            // Column
            composer.e(-483455358)
            val baseModifier = w0.h_2.a_2.w
            val columnPolicy = q_2.a(w.d_2.c, w0.a_2.a_3.m, composer)
            composer.e(-1323940314)
            val localDensity = e1_2.e_4
            val density = composer.H(localDensity) as j2.b_2
            val localLayoutDirection = e1_2.k_3
            val layoutDirection = composer.H(localLayoutDirection) as j_2
            val localViewConfiguration = e1_2.o_2
            val viewConfiguration = composer.H(localViewConfiguration) as y2_2
            val nodeConstructor = r1.f_2.a_2.b_4
            val columnContent = r_2.b(baseModifier)
            // If v() is not an l0.d_2, Z() runs and a NullPointerException is thrown. The header
            // row repeats this check.
            if (composer.v() !is l0.d_2) {
                pa.a_2.Z()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.y(nodeConstructor)
            } else {
                composer.A()
            }
            composer.t()
            val setMeasurePolicy = r1.f_2.a_2.e_4
            pa.a_2.r0(composer, columnPolicy, setMeasurePolicy)
            val setDensity = r1.f_2.a_2.d_5
            pa.a_2.r0(composer, density, setDensity)
            val setLayoutDirection = r1.f_2.a_2.f
            pa.a_2.r0(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = r1.f_2.a_2.g
            androidx.activity.result.d_2.g(
                0, columnContent, c0_2.l(composer, viewConfiguration, setViewConfiguration, composer), composer,
                2058660585, -1163856341
            )

            // Header row: icon, title, spacer and label value
            val fillWidth = m1_2.f(baseModifier)
            val padding = 16f
            // The header row fills the width and passes 16f twice to pa.a_2.f0.
            val rowModifier = pa.a_2.f0(fillWidth, padding, padding)
            val centerVertically = w0.a_2.a_3.k
            composer.e(693286680)
            val rowPolicy = d1_2.a(w.d_2.a, centerVertically, composer)
            composer.e(-1323940314)
            val rowDensity = composer.H(localDensity) as j2.b_2
            val rowLayoutDirection = composer.H(localLayoutDirection) as j_2
            val rowViewConfiguration = composer.H(localViewConfiguration) as y2_2
            val rowContent = r_2.b(rowModifier)
            if (composer.v() !is l0.d_2) {
                pa.a_2.Z()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.y(nodeConstructor)
            } else {
                composer.A()
            }
            androidx.activity.result.d_2.g(
                0, rowContent,
                c0_2.m(
                    composer, composer, rowPolicy, setMeasurePolicy, composer, rowDensity, setDensity, composer,
                    rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration, setViewConfiguration,
                    composer
                ),
                composer, 2058660585, -678309503
            )
            val type = this.type
            i2_2.a(
                ad.a_2.A(c0_2.g(type), composer), "", null,
                v0_2.T(R.color.block_band, composer), composer, 56, 4
            )
            val titleModifier = pa.a_2.i0(baseModifier, 8f, 0.0f, 0.0f, 0.0f, 14)
            // The title string comes from c0_2.h(type) via pa.a_2.t0. Its style is built by x_2.a
            // from v0_2.l and the block_band color, the same color passed with the icon.
            val title = pa.a_2.t0(c0_2.h(type), composer)
            composer.e(-821179210)
            val titleStyle = x_2.a(
                v0_2.l(composer), v0_2.T(R.color.block_band, composer), 0L, null, null, 0L,
                i2.h_2(3), 245758
            )
            composer.F()
            l8_2.b(
                title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                titleStyle, composer, 48, 0, 32764
            )
            val weight = 1.0f
            // weight is the constant 1.0f, so this check passes. It would fail only for zero,
            // negative or NaN values.
            if (!(weight > 0.0)) {
                throw IllegalArgumentException(
                    c0_2.i("invalid weight ", weight, "; must be greater than zero").toString()
                )
            }
            val spacerModifier = t0_2(weight, true)
            baseModifier.N(spacerModifier)
            ad.a_2.h(spacerModifier, composer, 0)
            // labelValue goes through NumberUtils.w with 1 and then NumberUtils.format, and a
            // space and symbol are appended. If format gave "23.4" and symbol were "%", the text
            // would be "23.4 %".
            val labelText = StringBuilder(NumberUtils.format(NumberUtils.w(1, labelValue))).append(" ").append(symbol).toString()
            l8_2.b(
                labelText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                x_2.a(v0_2.f(composer), z_2.d, 0L, c2.x_2.K, null, 0L, null, 262138),
                composer, 0, 0, 32766
            )
            i0_2.k(composer)

            val changed = this.changed
            // The slider flags keep bits 4-6 of changed, move bits 13-15 down to bits 7-9, and add
            // 0x1000. For example, changed 0x4020 gives 0x20 | 0x100 | 0x1000 = 0x1120.
            RangeSlider(
                null, value, totalRange, ranges, composer,
                (changed and 0x70) or 0x1000 or ((changed shr 6) and 0x380), 1
            )
            i0_2.k(composer)
        }
    }
}
