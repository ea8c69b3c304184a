/*
 * Holds three label lambdas, each wrapped by dd.b_2.y with its own fixed key and false. Each one
 * passes a pa.a_2.t0 localized string, unchanged, to l8_2.b. The lambdas share one rule: when
 * (changed and 11) equals 2 and composer.s() is true, they call composer.x() and draw nothing.
 * Otherwise they draw the text with every other argument at null, zero or false.
 */
package app.workout.ui2

import com.proyecto.gymbody.tgcustom.R
import f0.l8_2

/**
 * Object que define las funciones composables que se utilizan como etiquetas.
 */
object SetLabelComposables {

    val executionTimeLabel = dd.b_2.y(
        434056881,
        { composer: l0.g_2, changed: Int ->
            if ((changed and 11) == 2 && composer.s()) {
                // Example: changed = 10 gives 10 and 11 = 10, so the label is drawn. Changed = 2
                // reaches composer.x() only if composer.s() returns true.
                composer.x()
            } else {
                val composeMarker = l0.d0_2.a_5
                l8_2.b(
                    pa.a_2.t0(R.string.txt_execution_time_label, composer),
                    null, 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 0, 0, 65534
                )
            }
            Unit
        },
        false
    )

    val restTimeLabel = dd.b_2.y(
        1752392538,
        { composer: l0.g_2, changed: Int ->
            if ((changed and 11) == 2 && composer.s()) {
                composer.x()
            } else {
                val composeMarker = l0.d0_2.a_5
                l8_2.b(
                    pa.a_2.t0(R.string.txt_rest_time_edit_super_serie, composer),
                    null, 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 0, 0, 65534
                )
            }
            Unit
        },
        false
    )

    val repetitionsLabel = dd.b_2.y(
        -1407072585,
        { composer: l0.g_2, changed: Int ->
            if ((changed and 11) == 2 && composer.s()) {
                composer.x()
            } else {
                val composeMarker = l0.d0_2.a_5
                l8_2.b(
                    pa.a_2.t0(R.string.txt_repetitions_label, composer),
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
