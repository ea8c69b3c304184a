/*
 * Builds a footer row with two buttons. The clear button is drawn by b2.a_2.c with the
 * txt_dell_filter text and onDismiss. The confirm button is drawn by b0.e_2.g with the confirm
 * text, confirmColor and onConfirm. The row's measure policy, density, layout direction and view
 * configuration are read from the composer and written into the new node before the buttons are
 * added. androidx.appcompat.widget.i0_2.k is called last.
 */
package app.workout.ui2

import com.proyecto.gymbody.tgcustom.R

/**
 * Fila con los botones de borrar filtro y confirmar.
 */
class FilterFooterContent(
    private val selectedTags: List<Int>,
    private val backgroundColor: Long,
    private val onDismiss: Function0<Unit>,
    private val layoutFlags: Int,
    private val initialTags: List<Int>,
    private val confirmColor: Long,
    private val onConfirm: Function0<Unit>
) : Function2<l0.g_2, Int, Unit> {
    override fun invoke(composer: l0.g_2, changed: Int) {
        // The row is built for any mask except (changed and 11) equal to 2 while composer.s() is
        // true.
        if ((changed and 11) != 2 || !composer.s()) {
            val composeMarker = l0.d0_2.a_5
            val borderColor = w0.h_2.a_2.w
            // The stroke joins w.m1_2.f of borderColor with the gray color resource, and p1.r_2.b
            // turns it into the modifier passed to d_2.g.
            val borderStroke = ad.a_2.k(w.m1_2.f(borderColor), a3.v0_2.T(R.color.gray, composer))
            val backgroundColorValue = backgroundColor
            val dismissCallback = onDismiss
            val confirmBgColor = confirmColor
            val confirmCallback = onConfirm
            composer.e(693286680)
            val rowMeasurePolicy = w.d1_2.a(w.d_2.a, w0.a_2.a_3.j, composer)
            composer.e(-1323940314)
            val density = composer.H(androidx.compose.ui.platform.e1_2.e_4) as j2.b_2
            val layoutDirection = composer.H(androidx.compose.ui.platform.e1_2.k_3) as j2.j_2
            val viewConfiguration = composer.H(androidx.compose.ui.platform.e1_2.o_2) as androidx.compose.ui.platform.y2_2
            val nodeComposable = r1.f_2.a_2.b_4
            val spacerModifier = p1.r_2.b(borderStroke)

            // When composer.v() is not an l0.d_2, pa.a_2.Z() runs and a NullPointerException is
            // thrown, so no row is built.
            if (composer.v() !is l0.d_2) {
                pa.a_2.Z()
                throw NullPointerException()
            } else {
                composer.r()
                if (composer.m()) composer.y(nodeComposable) else composer.A()
                composer.t()
                // The measure policy, density and layout direction are each written with pa.a_2.r0
                // under their own r1.f_2.a_2 key, in that order, before the view configuration
                // updater.
                pa.a_2.r0(composer, rowMeasurePolicy, r1.f_2.a_2.e_4)
                pa.a_2.r0(composer, density, r1.f_2.a_2.d_5)
                pa.a_2.r0(composer, layoutDirection, r1.f_2.a_2.f)

                val updater = androidx.appcompat.widget.c0_2.l(
                    composer, viewConfiguration, r1.f_2.a_2.g,
                    composer
                )
                androidx.activity.result.d_2.g(
                    0, spacerModifier, updater,
                    composer,
                    2058660585,
                    -678309503
                )

                val boxModifier = w.g1_2.a.a(
                    borderColor,
                    1.0f, true
                )
                // Both buttons start from w.g1_2.a.a(borderColor, 1.0f, true). The clear button's
                // pa.a_2.i0 call gets 16, 8 and 16 with flag 1, and the confirm button's gets 8
                // with flag 11.
                val buttonModifier = pa.a_2.i0(boxModifier, 0.0f, 16.0f, 8.0f, 16.0f, 1)
                val textKey = pa.a_2.t0(R.string.txt_dell_filter, composer)
                // Any selected tag enables the clear button, and an empty selectedTags disables
                // it.
                val isDismissEnabled = !selectedTags.isEmpty()

                // The first argument joins layoutFlags shl 6 masked with 7168 and layoutFlags shr
                // 6 masked with 57344. For example, layoutFlags = 16 gives 1024 or 0, which is
                // 1024.
                b2.a_2.c(
                    layoutFlags shl 6 and 7168 or (layoutFlags shr 6 and 57344),
                    0,
                    backgroundColorValue,
                    composer,
                    buttonModifier,
                    textKey,
                    dismissCallback,
                    isDismissEnabled
                )

                val confirmModifier = pa.a_2.i0(
                    w.g1_2.a.a(borderColor, 1.0f, true),
                    0.0f, 0.0f, 8.0f, 0.0f, 11
                )

                // List equality checks order, so selected [1, 2] against initial [2, 1] counts as
                // a change. An empty initialTags keeps confirm disabled whatever is selected.
                val isConfirmEnabled = !(selectedTags == initialTags) && !initialTags.isEmpty()
                val confirmText = pa.a_2.t0(R.string.btn_txt_confirm, composer)
                val confirmFlags = layoutFlags shl 9

                // Example: layoutFlags = 64 gives confirmFlags 32768. That is 0 under 458752,
                // 32768 under 57344, and 512 and 3670016 is 0, so the flags are 32768.
                b0.e_2.g(
                    confirmFlags and 458752 or (confirmFlags and 57344) or (layoutFlags shl 3 and 3670016),
                    4, backgroundColorValue, confirmBgColor,
                    composer,
                    confirmModifier,
                    null,
                    confirmText,
                    confirmCallback,
                    isConfirmEnabled
                )

                androidx.appcompat.widget.i0_2.k(composer)
            }
        } else {
            composer.x()
        }
    }
}
