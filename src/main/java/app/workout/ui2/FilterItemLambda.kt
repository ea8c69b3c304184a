/*
 * Draws a filter header: a top bar titled from R.string.btn_txt_filter_by, with a navigation icon
 * colored from R.color.white whose click calls onFilterClick, then a section divider.
 */
package app.workout.ui2

import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.SectionDivider
import app.exercise.ui.TopAppBar
import com.proyecto.gymbody.tgcustom.R
import l0.g_2
import x.f_2

internal class FilterItemLambda(
    private val onFilterClick: () -> Unit
) : (f_2, g_2, Int) -> Unit {
    override fun invoke(p1: f_2, p2: g_2, p3: Int) {
        // When (p3 and 0x51) equals 0x10 and p2.s() is true, only p2.x() runs; e.g. p3 = 0x10
        // qualifies, 0x11 does not.
        if ((p3 and 0x51) == 0x10 && p2.s()) {
            p2.x()
        } else {
            TopAppBar(
                RecoverAccessTopBarConfig(
                    title = pa.a_2.t0(
                        R.string.btn_txt_filter_by,
                        p2
                    ),
                    hasNavigationIcon = true,
                    onClickNavigation = onFilterClick,
                    colorNav = b1.z_2(
                        a3.v0_2.T(R.color.white, p2)
                    )
                ),
                0,
                null,
                p2,
                56,
                4
            )
            SectionDivider(
                pa.a_2.i0(w0.h_2.a_2.w, 0.0f, 0.0f, 0.0f, 26f, 7),
                0,
                0.0f,
                p2,
                6,
                6
            )
        }
    }
}
