package app.ui.dialog

import app.ui.util.v0_2
import f0.l8_2

class PrimaryLabelContent(
    val text: String,
    val flags: Int
) : (l0.g_2, Int) -> Unit {

    override fun invoke(composer: l0.g_2, changed: Int) {
        if (changed and 0b1011 == 2 && composer.s()) {
            composer.x()
            return
        }

        val theme = l0.d0_2.a_5
        // flags shr 3 and 0xe moves the slot at bits 4–6 of flags into bits 1–3, the text
        // argument's slot.
        l8_2.b(
            text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
            v0_2.y(composer), composer, flags shr 3 and 0xe, 0, 32766
        )
    }
}
