/*
 * Behaves the same as FirstItemContent: it draws a RecoverAccessDivider from h_2.a_2.w passed
 * through m1_2.n with 12, or calls composer.x() when the change check passes.
 */
package app.rewards.detail

import ad.RecoverAccessDivider
import l0.g_2
import w.m1_2
import w0.h_2
import x.f_2

object SecondItemContent : Function3<f_2, g_2, Int, Unit> {
    override operator fun invoke(item: f_2, composer: g_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            RecoverAccessDivider.SeparatorDividerZeroPaddingIcon(m1_2.n(h_2.a_2.w, 12), composer, 6)
        }
    }
}
