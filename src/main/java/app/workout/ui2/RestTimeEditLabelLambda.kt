/*
 * Emits the rest-time field label, with text from R.string.txt_rest_time_edit_super_serie, through
 * l8_2.b, passing null, zero or false in every slot except p1 and 65534.
 */
package app.workout.ui2

import f0.l8_2
import l0.g_2
import com.proyecto.gymbody.tgcustom.R

internal object RestTimeEditLabelLambda : (g_2, Int) -> Unit {
    override fun invoke(p1: g_2, p2: Int) {
        // If p1.s() is true and p2 masked by 0xB equals 0x2 (e.g. 2 or 6), only p1.x() runs.
        if ((p2 and 0xB) == 0x2 && p1.s()) {
            p1.x()
        } else {
            l8_2.b(
                pa.a_2.t0(
                    R.string.txt_rest_time_edit_super_serie,
                    p1
                ),
                null,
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
                null,
                p1,
                0,
                0,
                65534
            )
        }
    }
}
