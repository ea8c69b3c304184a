/*
 * Emits the tags heading: text from R.string.txt_tags goes to l8_2.b together with what pa.a_2.h0
 * returns for 16f, 26f, 16f, 36f and the style from a3.v0_2.r(p2).
 */
package app.workout.ui2

import f0.l8_2
import l0.g_2
import x.f_2
import com.proyecto.gymbody.tgcustom.R

internal object TagsLabelLambda : (f_2, g_2, Int) -> Unit {
    override fun invoke(p1: f_2, p2: g_2, p3: Int) {
        // When (p3 and 0x51) is 0x10 and p2.s() is true, only p2.x() runs; p3 = 0x10 qualifies.
        if ((p3 and 0x51) == 0x10 && p2.s()) {
            p2.x()
        } else {
            val text = pa.a_2.t0(
                R.string.txt_tags,
                p2
            )
            val style = a3.v0_2.r(p2)
            l8_2.b(
                text,
                pa.a_2.h0(
                    w0.h_2.a_2.w,
                    16f,
                    26f,
                    16f,
                    36f
                ),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                style,
                p2,
                48,
                0,
                32764
            )
        }
    }
}
