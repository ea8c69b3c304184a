package app.ui.dialog

import app.ui.util.v0_2
import androidx.compose.ui.platform.e1_2
import androidx.compose.ui.platform.u1_2
import androidx.compose.ui.platform.y2_2
import com.proyecto.gymbody.tgcustom.R
import j0.w0_2
import w.m1_2
import w.y0_2

class PaddedDialogContent(
    val title: String,
    val flags: Int,
    val text: String,
    val type: DialogType
) : (y0_2, l0.g_2, Int) -> Unit {

    override fun invoke(paddingValues: y0_2, composer: l0.g_2, changed: Int) {
        // If the caller left paddingValues' slot empty, the composer compares it itself and writes
        // 4 if it changed, 2 if not.
        val n = if (changed and 0b1110 == 0) changed or (if (composer.I(paddingValues)) 4 else 2) else changed

        // Skips only when bit 0 is clear, both slots covered by 0x5b read 2 and composer.s() is
        // true.
        if (n and 0x5b == 18 && composer.s()) {
            composer.x()
            return
        }

        val theme = l0.d0_2.a_5
        val companion = w0.h_2.a_2.w
        val modifier = m1_2.e(ad.a_2.k(pa.a_2.d0(companion, paddingValues), v0_2.T(R.color.white, composer)))
        val title = this.title
        val text = this.text
        composer.e(-483455358)
        val measurePolicy = w.q_2.a(w.d_2.c, w0.a_2.a_3.m, composer)
        composer.e(-1323940314)
        val densityKey = e1_2.e_4
        val density = composer.H(densityKey) as j2.b_2
        val layoutDirectionKey = e1_2.k_3
        val layoutDirection = composer.H(layoutDirectionKey) as j2.j_2
        val viewConfigurationKey = e1_2.o_2
        val viewConfiguration = composer.H(viewConfigurationKey) as y2_2
        val constructor = r1.f_2.a_2.b_4
        val skippableUpdate = p1.r_2.b(modifier)
        // The applier must be an l0.d_2; any other applier throws NullPointerException.
        if (composer.v() !is l0.d_2) {
            pa.a_2.Z()
            throw NullPointerException()
        }
        composer.r()
        if (composer.m()) {
            composer.y(constructor)
        } else {
            composer.A()
        }
        composer.t()
        val setMeasurePolicy = r1.f_2.a_2.e_4
        pa.a_2.r0(composer, measurePolicy, setMeasurePolicy)
        val setDensity = r1.f_2.a_2.d_5
        pa.a_2.r0(composer, density, setDensity)
        val setLayoutDirection = r1.f_2.a_2.f
        pa.a_2.r0(composer, layoutDirection, setLayoutDirection)
        val setViewConfiguration = r1.f_2.a_2.g
        androidx.activity.result.d_2.g(
            0, skippableUpdate,
            androidx.appcompat.widget.c0_2.l(composer, viewConfiguration, setViewConfiguration, composer),
            composer, 2058660585, -1163856341
        )
        val fillWidth = m1_2.f(companion)
        val horizontalPadding = 24f
        val topPadding = 32f
        val titleModifier = pa.a_2.i0(fillWidth, horizontalPadding, topPadding, horizontalPadding, 0.0f, 8)
        val titleStyle = v0_2.v(composer)
        val titleAlign = i2.h_2(3)
        val flags = this.flags
        // title is ShowDialog's text1. Its slot at bits 13–15 of flags shifts by 12 to bits 1–3.
        w0_2.b(
            title, titleModifier, 0L, 0L, null, null, null, 0L, null, titleAlign, 0L, 0, false, 0, null,
            titleStyle, composer, (flags shr 12 and 0xe) or 0x30, 0, 32252
        )
        val iconBoxModifier = pa.a_2.i0(m1_2.f(companion), 0.0f, 54f, 0.0f, 0.0f, 13)
        composer.e(733328855)
        val boxMeasurePolicy = w.i_2.c(w0.a_2.a_3.a, false, composer)
        composer.e(-1323940314)
        val boxDensity = composer.H(densityKey) as j2.b_2
        val boxLayoutDirection = composer.H(layoutDirectionKey) as j2.j_2
        val boxViewConfiguration = composer.H(viewConfigurationKey) as y2_2
        val boxUpdate = p1.r_2.b(iconBoxModifier)
        if (composer.v() !is l0.d_2) {
            pa.a_2.Z()
            throw NullPointerException()
        }
        composer.r()
        if (composer.m()) {
            composer.y(constructor)
        } else {
            composer.A()
        }
        // The box is a second layout node nested in the column. It is built the same way: applier
        // check, create or A(), then its measure policy, density, layout direction and view
        // configuration.
        androidx.activity.result.d_2.g(
            0, boxUpdate,
            androidx.appcompat.widget.c0_2.m(
                composer, composer, boxMeasurePolicy, setMeasurePolicy, composer, boxDensity, setDensity,
                composer, boxLayoutDirection, setLayoutDirection, composer, boxViewConfiguration,
                setViewConfiguration, composer
            ),
            composer, 2058660585, -2137368960
        )
        val type = this.type
        val icon = ad.a_2.A(type.iconRes, composer)
        val iconColor = v0_2.T(type.colorRes, composer)
        val iconModifier = m1_2.l(companion, 80f)
        val center = w0.a_2.a_3.e
        val inspectorInfo = u1_2.a_5
        j0.t_2.a(icon, null, iconModifier.N(w.h_2(center, false)), iconColor, composer, 56, 0)
        // These five calls close the box's groups before the body text, so the text becomes the
        // column's next child instead of the box's.
        composer.F()
        composer.F()
        composer.G()
        composer.F()
        composer.F()
        val textModifier = pa.a_2.i0(m1_2.f(companion), horizontalPadding, topPadding, horizontalPadding, 0.0f, 8)
        val textStyle = v0_2.h(composer)
        // text is ShowDialog's text2. Its slot at bits 16–18 shifts by 15 to bits 1–3.
        w0_2.b(
            text, textModifier, 0L, 0L, null, null, null, 0L, null, i2.h_2(3), 0L, 0, false, 0, null,
            textStyle, composer, (flags shr 15 and 0xe) or 0x30, 0, 32252
        )
        // Closes the column groups opened at the start, so it must stay last.
        androidx.appcompat.widget.i0_2.k(composer)
    }
}
