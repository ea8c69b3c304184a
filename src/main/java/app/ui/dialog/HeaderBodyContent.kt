/*
 * Emits up to two clickable elements through f0.x_2.c: a HeaderTextLabel one bound to
 * onClickButton, only when headerText is non-null, then a ButtonTextLabel one bound to onClose.
 * Every composer.e call meets its composer.F on each path past the early return.
 */
package app.ui.dialog

class HeaderBodyContent(
    val flags: Int,
    val timeoutMillis: Long,
    val headerText: String?,
    val buttonText: String?,
    val onClose: () -> Unit,
    val onClickButton: () -> Unit
) : (l0.g_2, Int) -> Unit {

    override fun invoke(composer: l0.g_2, changed: Int) {
        // Masking with 0b1011 drops bit 2: changed 2 or 6 gives 2, so it may return early when
        // composer.s() is true; changed 3 gives 3 and never does.
        if (changed and 0b1011 == 2 && composer.s()) {
            composer.x()
            return
        }

        val theme = l0.d0_2.a_5
        composer.e(148090897)
        val headerText = this.headerText
        if (headerText != null) {
            composer.e(1157296644)
            val onClickButton = this.onClickButton
            val clickChanged = composer.I(onClickButton)
            // reuse the remembered click handler unless the callback changed
            var onClick = composer.f()
            if (clickChanged || onClick === l0.g_2.a_2.a) {
                onClick = ButtonClickLambda(onClickButton)
                composer.B(onClick)
            }
            composer.F()
            @Suppress("UNCHECKED_CAST")
            f0.x_2.c(
                onClick as () -> Unit, null, false, null,
                dd.b_2.x(composer, -1689176638, HeaderTextLabel(headerText)),
                composer, 805306368, 510
            )
        }
        composer.F()
        // Only bits 13 to 15 of flags reach this argument: flags 0x4000 gives 0x30000004.
        f0.x_2.c(
            onClose, null, false, null,
            dd.b_2.x(composer, 1835954714, ButtonTextLabel(flags, buttonText, timeoutMillis)),
            composer, (flags shr 12 and 0xe) or 0x30000000, 510
        )
    }
}
