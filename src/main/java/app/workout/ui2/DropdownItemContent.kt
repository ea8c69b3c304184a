/*
 * Draws one dropdown item's fixed text through l8_2.b in a w.f1_2 scope, and passes on the stored
 * flags shifted right by 3 and masked with 14.
 */
package app.workout.ui2

import f0.l8_2

/**
 * Contenido de texto de cada item del DropdownMenu.
 */
class DropdownItemContent(
    private val itemText: String,
    private val flags: Int
): Function3<w.f1_2, l0.g_2, Int, Unit> {
    override fun invoke(scope: w.f1_2, composer: l0.g_2, changed: Int) {
        // Example: flags = 112 gives 14 and 14, which is 14.
        if ((changed and 0x51) != 16 || !composer.s()) {
            val composeMarker = l0.d0_2.a_5
            l8_2.b(
                itemText,
                null, 0L, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, null, null,
                composer, flags shr 3 and 14, 0, 65534
            )
        } else {
            composer.x()
        }
    }
}
