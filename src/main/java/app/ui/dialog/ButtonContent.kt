package app.ui.dialog

import app.ui.util.v0_2
import com.proyecto.gymbody.tgcustom.R
import app.exercise.ui.o2_2
import app.exercise.ui.r2_2

class ButtonContent(
    val text: String,
    val onClick: () -> Unit
) : (l0.g_2, Int) -> Unit {

    override fun invoke(composer: l0.g_2, changed: Int) {
        // Skips only when bit 0 is clear, bits 1–3 read 2 and composer.s() is true.
        if (changed and 0b1011 == 2 && composer.s()) {
            composer.x()
            return
        }

        val theme = l0.d0_2.a_5
        val white = v0_2.T(R.color.white, composer)
        o2_2.a(r2_2(text, false, null, true, onClick, b1.z_2(white), null, null, 198), 0.0f, null, composer, 8, 6)
    }
}
