/*
 * Holds blockNameLabel, wrapped by dd.b_2.y with a fixed key and false. It draws the
 * txt_block_name string through l8_2.b, unless (changed and 11) equals 2 and composer.s() is true,
 * in which case it calls composer.x().
 */
package app.workout.ui2

import com.proyecto.gymbody.tgcustom.R
import f0.l8_2

object WorkoutComposables {

    val blockNameLabel = dd.b_2.y(
        237888114,
        { composer: l0.g_2, changed: Int ->
            if ((changed and 11) == 2 && composer.s()) {
                composer.x()
            } else {
                val composeMarker = l0.d0_2.a_5
                l8_2.b(
                    pa.a_2.t0(R.string.txt_block_name, composer),
                    null, 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 0, 0, 65534
                )
            }
            Unit
        },
        false
    )
}
