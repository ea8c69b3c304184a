package app.twofactor

import app.ui.util.v0_2
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.platform.e1_2
import androidx.compose.ui.platform.t0_2
import androidx.compose.ui.platform.u1_2
import androidx.compose.ui.platform.u2_2
import androidx.compose.ui.platform.y2_2
import b1.a0_2
import b1.n0_2
import b1.z_2
import buttons.RecoverAccessButton
import c2.x_2
import com.proyecto.gymbody.tgcustom.R
import f0.i2_2
import f0.k4
import f0.l8_2
import l0.d0_2
import l0.j1_2
import p1.r_2
import t.u_2
import t.v1_2
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import w.d1_2
import w.m1_2
import w.y0_2

fun TwoFactorAuth(
    primaryColor: Long,
    secondaryColor: Long,
    onBackPressed: () -> Unit,
    onNavToInstrucctions: () -> Unit,
    showCheck: Boolean,
    composer: l0.g_2,
    changed: Int
) {
    // Each parameter owns a 3-bit slot in `changed`: primaryColor bits 1-3, secondaryColor 4-6,
    // onBackPressed 7-9, onNavToInstrucctions 10-12, showCheck 13-15. When the caller leaves a
    // slot at 0, it is filled from a fresh check: the higher value (4, 32, 256, 2048, 16384) when
    // the check returns true, the lower one (2, 16, 128, 1024, 8192) otherwise. A non-zero slot
    // from the caller is kept as it is.
    var changedFlags = changed
    val restartComposer = composer.p(-89752879)
    if ((changed and 0xe) == 0) {
        changedFlags = (if (restartComposer.j(primaryColor)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
        changedFlags = changedFlags or (if (restartComposer.j(secondaryColor)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        changedFlags = changedFlags or (if (restartComposer.I(onBackPressed)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        changedFlags = changedFlags or (if (restartComposer.I(onNavToInstrucctions)) 2048 else 1024)
    }
    val dirty = if ((0xe000 and changed) == 0) {
        changedFlags or (if (restartComposer.c(showCheck)) 16384 else 8192)
    } else {
        changedFlags
    }
    // The mask 0xb6db keeps bit 0 plus the low and high bit of every slot. The test passes only
    // when each slot holds its lower value and bit 0 is clear. Worked number: 2 + 16 + 128 + 1024
    // + 8192 = 9362. A single slot holding 4, 32, 256, 2048 or 16384 fails the test, and so does
    // any pass restarted with bit 0 set, so the body runs.
    if ((dirty and 0xb6db) == 9362 && restartComposer.s()) {
        restartComposer.x()
    } else {
        val composerMarker = d0_2.a_5
        restartComposer.e(-492369756)
        // The flag is created and stored only while the slot still equals l0.g_2.a_2.a. Later
        // passes reuse the stored instance, so a selection made on this screen survives being
        // drawn again.
        var rememberedState = restartComposer.d0()
        if (rememberedState == l0.g_2.a_2.a) {
            // The flag starts false, so the Next button is disabled and the option shows as
            // unselected until it is tapped.
            rememberedState = dd.b_2.R(false)
            restartComposer.H0(rememberedState)
        }
        restartComposer.T(false)
        @Suppress("UNCHECKED_CAST")
        val flag = rememberedState as j1_2<Boolean>
        k4.a(
            m1_2.e(w0.h_2.a_2.w),
            null,
            dd.b_2.x(restartComposer, -1037025428, { composer2: l0.g_2, changed2: Int ->
                if ((changed2 and 0xb) == 2 && composer2.s()) {
                    composer2.x()
                } else {
                    val innerMarker = d0_2.a_5
                    val title = pa.a_2.t0(R.string.btn_auth2fa, composer2)
                    val titleColor = z_2.e
                    TopAppBar(
                        RecoverAccessTopBarConfig(title, true, onBackPressed, false, null, z_2(titleColor), null, null, 216),
                        0.0f, null, composer2, 8, 6
                    )
                }
            }),
            dd.b_2.x(restartComposer, -734138037, { composer2: l0.g_2, changed2: Int ->
                if ((changed2 and 0xb) == 2 && composer2.s()) {
                    composer2.x()
                } else {
                    val innerMarker = d0_2.a_5
                    val buttonModifier = pa.a_2.f0(
                        ad.a_2.i(w0.h_2.a_2.w, v0_2.T(R.color.gray_2_old, composer2), n0_2.a), 16f, 27
                    )
                    val buttonText = pa.a_2.t0(R.string.btn_txt_next, composer2)
                    // Next follows the selection flag, so it turns on only after the option row is
                    // tapped.
                    val enabled = flag.value
                    // This repacks this function's slots for RecoverAccessButton. The primaryColor
                    // slot (bits 1-3) moves up 9 to bits 10-12. The secondaryColor slot (4-6)
                    // moves up 9 to bits 13-15. The onNavToInstrucctions slot (10-12) moves up 6
                    // to bits 16-18. Worked number: dirty = 2 + 16 + 1024 gives 1024 + 8192 +
                    // 65536 = 74752.
                    val shiftedDirty = dirty shl 9
                    RecoverAccessButton(
                        ((dirty shl 6) and 0x70000) or ((shiftedDirty and 0xe000) or (shiftedDirty and 0x1c00)),
                        0, primaryColor, secondaryColor, composer2, buttonModifier, buttonText,
                        onNavToInstrucctions, enabled
                    )
                }
            }),
            null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
            dd.b_2.x(restartComposer, -1070346669, { paddingValues: y0_2, composer2: l0.g_2, changed2: Int ->
                if (((if ((changed2 and 0xe) == 0) changed2 or (if (composer2.I(paddingValues)) 4 else 2) else changed2) and 0x5b) == 18 &&
                    composer2.s()
                ) {
                    composer2.x()
                } else {
                    val innerMarker = d0_2.a_5
                    val modifier = w0.h_2.a_2.w
                    // The padding from paddingValues is applied before the background and
                    // scrolling, so content starts inside the area that paddingValues reserves.
                    val scrollModifier = a5.e_2.V(
                        ad.a_2.k(m1_2.e(pa.a_2.d0(modifier, paddingValues)), z_2.e), a5.e_2.N(composer2)
                    )

                    // Scrollable outer column
                    composer2.e(-483455358)
                    val topArrangement = w.d_2.c
                    val startAlignment = w0.a_2.a_3.m
                    val columnPolicy = w.q_2.a(topArrangement, startAlignment, composer2)
                    composer2.e(-1323940314)
                    val densityKey = e1_2.e_4
                    val density = composer2.H(densityKey) as j2.b_2
                    val layoutDirectionKey = e1_2.k_3
                    val layoutDirection = composer2.H(layoutDirectionKey) as j2.j_2
                    val viewConfigurationKey = e1_2.o_2
                    val viewConfiguration = composer2.H(viewConfigurationKey) as y2_2
                    val nodeConstructor = r1.f_2.a_2.b_4
                    val scrollContent = r_2.b(scrollModifier)
                    if (composer2.v() !is l0.d_2<*>) {
                        pa.a_2.Z()
                    }
                    composer2.r()
                    if (composer2.m()) {
                        composer2.y(nodeConstructor)
                    } else {
                        composer2.A()
                    }
                    composer2.t()
                    val setMeasurePolicy = r1.f_2.a_2.e_4
                    pa.a_2.r0(composer2, columnPolicy, setMeasurePolicy)
                    val setDensity = r1.f_2.a_2.d_5
                    pa.a_2.r0(composer2, density, setDensity)
                    val setLayoutDirection = r1.f_2.a_2.f
                    pa.a_2.r0(composer2, layoutDirection, setLayoutDirection)
                    val setViewConfiguration = r1.f_2.a_2.g
                    androidx.activity.result.d_2.g(
                        0, scrollContent,
                        androidx.appcompat.widget.c0_2.l(composer2, viewConfiguration, setViewConfiguration, composer2),
                        composer2, 2058660585, -1163856341
                    )

                    // Padded inner column
                    val sixteen = 16f
                    val paddedModifier = pa.a_2.e0(modifier, sixteen)
                    composer2.e(-483455358)
                    val paddedPolicy = w.q_2.a(topArrangement, startAlignment, composer2)
                    composer2.e(-1323940314)
                    val paddedDensity = composer2.H(densityKey) as j2.b_2
                    val paddedLayoutDirection = composer2.H(layoutDirectionKey) as j2.j_2
                    val paddedViewConfiguration = composer2.H(viewConfigurationKey) as y2_2
                    val paddedContent = r_2.b(paddedModifier)
                    if (composer2.v() !is l0.d_2<*>) {
                        pa.a_2.Z()
                    }
                    composer2.r()
                    if (composer2.m()) {
                        composer2.y(nodeConstructor)
                    } else {
                        composer2.A()
                    }
                    androidx.activity.result.d_2.g(
                        0, paddedContent,
                        androidx.appcompat.widget.c0_2.m(
                            composer2, composer2, paddedPolicy, setMeasurePolicy, composer2, paddedDensity, setDensity,
                            composer2, paddedLayoutDirection, setLayoutDirection, composer2, paddedViewConfiguration,
                            setViewConfiguration, composer2
                        ),
                        composer2, 2058660585, -1163856341
                    )

                    // Title row with lock icon
                    val fullWidth = m1_2.f(modifier)
                    val eight = 8f
                    val titleRowModifier = pa.a_2.i0(fullWidth, 0.0f, sixteen, 0.0f, eight, 5)
                    val centerVertically = w0.a_2.a_3.k
                    composer2.e(693286680)
                    val startArrangement = w.d_2.a
                    val titleRowPolicy = d1_2.a(startArrangement, centerVertically, composer2)
                    composer2.e(-1323940314)
                    val titleRowDensity = composer2.H(densityKey) as j2.b_2
                    val titleRowLayoutDirection = composer2.H(layoutDirectionKey) as j2.j_2
                    val titleRowViewConfiguration = composer2.H(viewConfigurationKey) as y2_2
                    val titleRowContent = r_2.b(titleRowModifier)
                    if (composer2.v() !is l0.d_2<*>) {
                        pa.a_2.Z()
                    }
                    composer2.r()
                    if (composer2.m()) {
                        composer2.y(nodeConstructor)
                    } else {
                        composer2.A()
                    }
                    androidx.activity.result.d_2.g(
                        0, titleRowContent,
                        androidx.appcompat.widget.c0_2.m(
                            composer2, composer2, titleRowPolicy, setMeasurePolicy, composer2, titleRowDensity, setDensity,
                            composer2, titleRowLayoutDirection, setLayoutDirection, composer2, titleRowViewConfiguration,
                            setViewConfiguration, composer2
                        ),
                        composer2, 2058660585, -678309503
                    )
                    val titleModifier = pa.a_2.i0(modifier, 0.0f, 0.0f, eight, 0.0f, 11)
                    l8_2.b(
                        pa.a_2.t0(R.string.txt_auth2fa_title_info, composer2), titleModifier, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, null, v0_2.x(composer2), composer2, 48, 0, 32764
                    )
                    i2_2.a(
                        ad.a_2.A(R.drawable.ic_lock_v2, composer2), null, null,
                        v0_2.T(R.color.block_band, composer2), composer2, 56, 4
                    )
                    // This five-call run closes the title row block. Every row or column block in
                    // this body is opened by two e(...) calls and closed by one such run,
                    // innermost block first. Adding or removing a layout level means changing
                    // these runs to match.
                    composer2.F()
                    composer2.F()
                    composer2.G()
                    composer2.F()
                    composer2.F()
                    l8_2.b(
                        pa.a_2.t0(R.string.txt_auth2fa_title_description, composer2), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, null,
                        x1.x_2.a(v0_2.G(composer2), 0L, 0L, x_2.K, null, 0L, null, 262139), composer2, 0, 0, 32766
                    )
                    val sectionTitleModifier = pa.a_2.i0(modifier, 0.0f, 40f, 0.0f, sixteen, 5)
                    l8_2.b(
                        pa.a_2.t0(R.string.txt_auth2fa_op_title, composer2), sectionTitleModifier, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, null, v0_2.b(composer2), composer2, 48, 0, 32764
                    )

                    // Clickable option row; clicking it selects the option
                    val optionWidth = m1_2.f(modifier)
                    val four = 4f
                    val optionBackground = ad.a_2.k(
                        dd.b_2.r(optionWidth, c0.h_2.a(four)), v0_2.T(R.color.gray, composer2)
                    )
                    // The row accepts clicks only while nothing is selected. The click can only
                    // set the flag to true, and nothing here sets it back to false, so the choice
                    // is final for this screen.
                    val clickEnabled = !flag.value
                    composer2.e(1157296644)
                    val flagChanged = composer2.I(flag)
                    var onOptionClick = composer2.f()
                    // A new click action is built only when the flag instance differs from the
                    // stored one, or nothing is stored yet. Otherwise the stored action is reused
                    // across passes.
                    if (flagChanged || onOptionClick == l0.g_2.a_2.a) {
                        onOptionClick = SetFlagTrueAction(flag)
                        composer2.B(onOptionClick)
                    }
                    composer2.F()
                    @Suppress("UNCHECKED_CAST")
                    val optionModifier = pa.a_2.e0(
                        u_2.d(optionBackground, clickEnabled, onOptionClick as () -> Unit, 6), sixteen
                    )
                    val spaceBetween = w.d_2.e
                    composer2.e(693286680)
                    val optionRowPolicy = d1_2.a(spaceBetween, centerVertically, composer2)
                    composer2.e(-1323940314)
                    val optionRowDensity = composer2.H(densityKey) as j2.b_2
                    val optionRowLayoutDirection = composer2.H(layoutDirectionKey) as j2.j_2
                    val optionRowViewConfiguration = composer2.H(viewConfigurationKey) as y2_2
                    val optionRowContent = r_2.b(optionModifier)
                    if (composer2.v() !is l0.d_2<*>) {
                        pa.a_2.Z()
                    }
                    composer2.r()
                    if (composer2.m()) {
                        composer2.y(nodeConstructor)
                    } else {
                        composer2.A()
                    }
                    androidx.activity.result.d_2.g(
                        0, optionRowContent,
                        androidx.appcompat.widget.c0_2.m(
                            composer2, composer2, optionRowPolicy, setMeasurePolicy, composer2, optionRowDensity,
                            setDensity, composer2, optionRowLayoutDirection, setLayoutDirection, composer2,
                            optionRowViewConfiguration, setViewConfiguration, composer2
                        ),
                        composer2, 2058660585, -678309503
                    )

                    // Selection icon column
                    composer2.e(-483455358)
                    val iconColumnPolicy = w.q_2.a(topArrangement, startAlignment, composer2)
                    composer2.e(-1323940314)
                    val iconColumnDensity = composer2.H(densityKey) as j2.b_2
                    val iconColumnLayoutDirection = composer2.H(layoutDirectionKey) as j2.j_2
                    val iconColumnViewConfiguration = composer2.H(viewConfigurationKey) as y2_2
                    val iconColumnContent = r_2.b(modifier)
                    if (composer2.v() !is l0.d_2<*>) {
                        pa.a_2.Z()
                    }
                    composer2.r()
                    if (composer2.m()) {
                        composer2.y(nodeConstructor)
                    } else {
                        composer2.A()
                    }
                    androidx.activity.result.d_2.g(
                        0, iconColumnContent,
                        androidx.appcompat.widget.c0_2.m(
                            composer2, composer2, iconColumnPolicy, setMeasurePolicy, composer2, iconColumnDensity,
                            setDensity, composer2, iconColumnLayoutDirection, setLayoutDirection, composer2,
                            iconColumnViewConfiguration, setViewConfiguration, composer2
                        ),
                        composer2, 2058660585, -1163856341
                    )
                    val selected = flag.value
                    val colorFilterHelper = b1.r_2.a
                    // Each branch opens its own key (818842317 or 818842877) and closes it inside
                    // the branch. This keeps the icon column balanced whichever branch runs.
                    if (selected) {
                        composer2.e(818842317)
                        val selectedIconModifier = ad.a_2.i(
                            pa.a_2.t(pa.a_2.i0(modifier, 0.0f, 0.0f, sixteen, 0.0f, 11), 1.0f),
                            v0_2.T(R.color.white, composer2), c0.h_2.a
                        )
                        val selectedIcon = dd.b_2.E()
                        val sdkVersion = Build.VERSION.SDK_INT
                        val tint = primaryColor
                        val filter: ColorFilter
                        // Both branches build a filter from the same tint and the same mode index
                        // 5. API 29 and above go through colorFilterHelper. Older versions convert
                        // the tint with u2_2.T and use PorterDuffColorFilter.
                        if (sdkVersion >= 29) {
                            filter = colorFilterHelper.a(tint, 5)
                        } else {
                            val argb = u2_2.T(tint)
                            val mode = dd.b_2.e0(5)
                            filter = PorterDuffColorFilter(argb, mode)
                        }
                        v1_2.b(selectedIcon, selectedIconModifier, a0_2(filter), composer2, 48, 56)
                        composer2.F()
                    } else {
                        composer2.e(818842877)
                        val unselectedIconModifier = pa.a_2.i0(modifier, 0.0f, 0.0f, sixteen, 0.0f, 11)
                        val unselectedIcon = t0_2.K()
                        // The unselected icon takes its tint from a color resource. The selected
                        // one takes it from primaryColor.
                        val tint = v0_2.T(R.color.gray_tint_icon, composer2)
                        val filter: ColorFilter
                        if (Build.VERSION.SDK_INT >= 29) {
                            filter = colorFilterHelper.a(tint, 5)
                        } else {
                            val argb = u2_2.T(tint)
                            val mode = dd.b_2.e0(5)
                            filter = PorterDuffColorFilter(argb, mode)
                        }
                        v1_2.b(unselectedIcon, unselectedIconModifier, a0_2(filter), composer2, 432, 56)
                        composer2.F()
                    }
                    composer2.F()
                    composer2.F()
                    composer2.G()
                    composer2.F()
                    composer2.F()

                    // Option text column
                    composer2.e(-483455358)
                    val textColumnPolicy = w.q_2.a(topArrangement, startAlignment, composer2)
                    composer2.e(-1323940314)
                    val textColumnDensity = composer2.H(densityKey) as j2.b_2
                    val textColumnLayoutDirection = composer2.H(layoutDirectionKey) as j2.j_2
                    val textColumnViewConfiguration = composer2.H(viewConfigurationKey) as y2_2
                    val textColumnContent = r_2.b(modifier)
                    if (composer2.v() !is l0.d_2<*>) {
                        pa.a_2.Z()
                    }
                    composer2.r()
                    if (composer2.m()) {
                        composer2.y(nodeConstructor)
                    } else {
                        composer2.A()
                    }
                    androidx.activity.result.d_2.g(
                        0, textColumnContent,
                        androidx.appcompat.widget.c0_2.m(
                            composer2, composer2, textColumnPolicy, setMeasurePolicy, composer2, textColumnDensity,
                            setDensity, composer2, textColumnLayoutDirection, setLayoutDirection, composer2,
                            textColumnViewConfiguration, setViewConfiguration, composer2
                        ),
                        composer2, 2058660585, -1163856341
                    )
                    val optionTitleRowModifier = pa.a_2.i0(modifier, 0.0f, 0.0f, 0.0f, four, 7)
                    composer2.e(693286680)
                    val optionTitleRowPolicy = d1_2.a(startArrangement, centerVertically, composer2)
                    composer2.e(-1323940314)
                    val optionTitleRowDensity = composer2.H(densityKey) as j2.b_2
                    val optionTitleRowLayoutDirection = composer2.H(layoutDirectionKey) as j2.j_2
                    val optionTitleRowViewConfiguration = composer2.H(viewConfigurationKey) as y2_2
                    val optionTitleRowContent = r_2.b(optionTitleRowModifier)
                    if (composer2.v() !is l0.d_2<*>) {
                        pa.a_2.Z()
                    }
                    composer2.r()
                    if (composer2.m()) {
                        composer2.y(nodeConstructor)
                    } else {
                        composer2.A()
                    }
                    androidx.activity.result.d_2.g(
                        0, optionTitleRowContent,
                        androidx.appcompat.widget.c0_2.m(
                            composer2, composer2, optionTitleRowPolicy, setMeasurePolicy, composer2,
                            optionTitleRowDensity, setDensity, composer2, optionTitleRowLayoutDirection,
                            setLayoutDirection, composer2, optionTitleRowViewConfiguration, setViewConfiguration,
                            composer2
                        ),
                        composer2, 2058660585, -678309503
                    )
                    l8_2.b(
                        pa.a_2.t0(R.string.txt_auth2fa_op_des_title, composer2), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, null, v0_2.g(composer2), composer2, 0, 0, 32766
                    )
                    if (!(1.0f > 0.0)) {
                        val message = androidx.appcompat.widget.c0_2.i(
                            "invalid weight ", 1.0f, "; must be greater than zero"
                        ).toString()
                        throw IllegalArgumentException(message)
                    }
                    val inspectorInfo = u1_2.a_5
                    val weight = w.t0_2(1.0f, true)
                    modifier.N(weight)
                    ad.a_2.h(weight, composer2, 0)
                    // This key is opened and closed even when showCheck is false, so the count of
                    // closing calls below does not depend on it.
                    composer2.e(818843842)
                    // The check mark follows the showCheck argument, not the selection flag. It
                    // can therefore appear before the option is tapped, or be missing after it.
                    if (showCheck) {
                        val checkModifier = m1_2.l(modifier, 17f)
                        i2_2.a(
                            ad.a_2.A(R.drawable.ic_check_circle_green, composer2), " ", checkModifier,
                            v0_2.T(R.color.status_green, composer2), composer2, 440, 0
                        )
                    }
                    // The first F() closes the showCheck key. The next five close the option title
                    // row.
                    composer2.F()
                    composer2.F()
                    composer2.F()
                    composer2.G()
                    composer2.F()
                    composer2.F()
                    l8_2.b(
                        pa.a_2.t0(R.string.txt_auth2fa_op_des_body, composer2), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, null, v0_2.i(composer2), composer2, 0, 0, 32766
                    )
                    // From here on, the runs close the text column, the option row, the padded
                    // column and the outer scroll column, in that order.
                    composer2.F()
                    composer2.F()
                    composer2.G()
                    composer2.F()
                    composer2.F()
                    composer2.F()
                    composer2.F()
                    composer2.G()
                    composer2.F()
                    composer2.F()
                    composer2.F()
                    composer2.F()
                    composer2.G()
                    composer2.F()
                    composer2.F()
                    composer2.F()
                    composer2.F()
                    composer2.G()
                    composer2.F()
                    composer2.F()
                }
            }),
            restartComposer, 3462, 12582912, 131058
        )
    }
    val scope = restartComposer.W()
    // changed or 1 sets bit 0, which stays in the 0xb6db mask and is clear in 9362. A restarted
    // call therefore never skips and always rebuilds the body. The original `changed`, not
    // `dirty`, is passed, so slots left at 0 are checked again.
    if (scope != null) {
        // Recompose with the same arguments when this scope is invalidated
        scope.d = { composer2: l0.g_2, _: Int ->
            TwoFactorAuth(primaryColor, secondaryColor, onBackPressed, onNavToInstrucctions, showCheck, composer2, changed or 1)
        }
    }
}
