/*
 * Holds three label lambdas, each wrapped by dd.b_2.y with its own fixed key and false, that draw
 * a localized string through l8_2.b. The date and hour labels pass their string through gw.p_2.Q0
 * first, while the duration label passes the pa.a_2.t0 result as is. Each lambda draws nothing and
 * calls composer.x() when (changed and 11) equals 2 and composer.s() is true. Otherwise it draws
 * the text and leaves every other argument at null, zero or false.
 */
package app.workout.ui2

import com.proyecto.gymbody.tgcustom.R
import f0.l8_2

/**
 * Object que define las funciones composables que se utilizan como etiquetas.
 */
object DialogLabelComposables {

    val dateLabel = dd.b_2.y(
        -1725728143,
        { composer: l0.g_2, changed: Int ->
            if ((changed and 11) == 2 && composer.s()) {
                composer.x()
            } else {
                val composeMarker = l0.d0_2.a_5
                l8_2.b(
                    gw.p_2.Q0(pa.a_2.t0(R.string.txt_date_label, composer)),
                    null, 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 0, 0, 65534
                )
            }
            Unit
        },
        false
    )

    val hourLabel = dd.b_2.y(
        1714435368,
        { composer: l0.g_2, changed: Int ->
            if ((changed and 11) == 2 && composer.s()) {
                composer.x()
            } else {
                val composeMarker = l0.d0_2.a_5
                l8_2.b(
                    gw.p_2.Q0(pa.a_2.t0(R.string.txt_hour_label, composer)),
                    null, 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 0, 0, 65534
                )
            }
            Unit
        },
        false
    )

    val durationLabel = dd.b_2.y(
        1320031529,
        { composer: l0.g_2, changed: Int ->
            if ((changed and 11) == 2 && composer.s()) {
                composer.x()
            } else {
                val composeMarker = l0.d0_2.a_5
                l8_2.b(
                    pa.a_2.t0(R.string.txt_duration_title, composer),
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
