package app.ui.dialog

import app.ui.util.v0_2
import androidx.compose.ui.platform.e1_2
import androidx.compose.ui.platform.y2_2
import b1.n0_2
import com.proyecto.gymbody.tgcustom.R
import w.m1_2

class DialogColumnContent(
    val type: DialogType,
    val buttonText: String,
    val onClickButton: () -> Unit,
    val flags: Int,
    val secondaryButtonText: String?,
    val onClickSecondaryButton: (() -> Unit)?,
    val tertiaryButtonText: String?,
    val onClickTertiaryButton: (() -> Unit)?,
    val secondaryFlags: Int
) : (l0.g_2, Int) -> Unit {

    override fun invoke(composer: l0.g_2, changed: Int) {
        if (changed and 0b1011 == 2 && composer.s()) {
            composer.x()
            return
        }

        val theme = l0.d0_2.a_5
        val companion = w0.h_2.a_2.w
        val modifier = ad.a_2.i(companion, v0_2.T(R.color.white, composer), n0_2.a)
        val buttonText = this.buttonText
        val onClickButton = this.onClickButton
        // Every group opened here is closed by the F and G calls at the end, in reverse order, so
        // they must stay paired.
        composer.e(-483455358)
        val measurePolicy = w.q_2.a(w.d_2.c, w0.a_2.a_3.m, composer)
        composer.e(-1323940314)
        val density = composer.H(e1_2.e_4) as j2.b_2
        val layoutDirection = composer.H(e1_2.k_3) as j2.j_2
        val viewConfiguration = composer.H(e1_2.o_2) as y2_2
        val constructor = r1.f_2.a_2.b_4
        val skippableUpdate = p1.r_2.b(modifier)
        // The applier must be an l0.d_2; any other applier throws NullPointerException.
        if (composer.v() !is l0.d_2) {
            pa.a_2.Z()
            throw NullPointerException()
        }
        composer.r()
        // When composer.m() is true the node is built with constructor; otherwise A() is called
        // instead.
        if (composer.m()) {
            composer.y(constructor)
        } else {
            composer.A()
        }
        composer.t()
        pa.a_2.r0(composer, measurePolicy, r1.f_2.a_2.e_4)
        pa.a_2.r0(composer, density, r1.f_2.a_2.d_5)
        pa.a_2.r0(composer, layoutDirection, r1.f_2.a_2.f)
        androidx.activity.result.d_2.g(
            0, skippableUpdate,
            androidx.appcompat.widget.c0_2.l(composer, viewConfiguration, r1.f_2.a_2.g, composer),
            composer, 2058660585, -1163856341
        )
        val largeSpace = 24f
        ad.a_2.h(m1_2.g(companion, largeSpace), composer, 6)
        val type = this.type
        val accentColor = v0_2.T(type.colorRes, composer)
        val white = v0_2.T(R.color.white, composer)
        val smallSpace = 16f
        val buttonModifier = pa.a_2.g0(companion, smallSpace, 0.0f, 2)
        val flags = this.flags
        // Example: buttonText's slot is bits 19–21 of flags, so flags shr 18 and 0xe lands it at
        // bits 1–3. onClickButton's bits 22–24 shift by 6 to 0x70000.
        xc.a_2.b(
            (flags shr 18 and 0xe) or 0x1b0 or (flags shr 6 and 0x70000), 0, accentColor, white,
            composer, buttonModifier, buttonText, onClickButton, true
        )
        ad.a_2.h(m1_2.g(companion, largeSpace), composer, 6)
        // This group opens even when no secondary button is drawn, so the group structure stays
        // the same. The button and its 16f spacer appear only when both text and callback are
        // non-null.
        composer.e(-457501035)
        val secondaryText = secondaryButtonText
        val colorRes = type.colorRes
        if (secondaryText != null) {
            val onClick = onClickSecondaryButton
            if (onClick != null) {
                a5.e_2.s(
                    (0xe000 and (flags shr 15)) or ((flags shr 24 and 0xe) or 0x1b0), 0,
                    v0_2.T(colorRes, composer), composer, pa.a_2.g0(companion, smallSpace, 0.0f, 2),
                    secondaryText, onClick, true
                )
                ad.a_2.h(m1_2.g(companion, smallSpace), composer, 6)
            }
        }
        composer.F()
        composer.e(-457500420)
        val tertiaryText = tertiaryButtonText
        if (tertiaryText != null) {
            val onClick = onClickTertiaryButton
            if (onClick != null) {
                val color = v0_2.T(colorRes, composer)
                val tertiaryModifier = pa.a_2.g0(companion, smallSpace, 0.0f, 2)
                val secondaryFlags = this.secondaryFlags
                // secondaryFlags is argFlags1. Tertiary text moves from bits 1–3 to 4–6 (shl 3),
                // and its callback moves from bits 4–6 to 13–15 (shl 9).
                b2.a_2.c(
                    (secondaryFlags shl 9 and 0xe000) or ((secondaryFlags shl 3 and 0x70) or 0x186), 0,
                    color, composer, tertiaryModifier, tertiaryText, onClick, true
                )
                ad.a_2.h(m1_2.g(companion, largeSpace), composer, 6)
            }
        }
        composer.F()
        ad.a_2.h(m1_2.g(companion, 34f), composer, 6)
        composer.F()
        composer.F()
        composer.G()
        composer.F()
        composer.F()
    }
}
