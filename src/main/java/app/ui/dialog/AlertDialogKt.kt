package app.ui.dialog

import app.ui.util.v0_2
import b1.n0_2
import com.proyecto.gymbody.tgcustom.R
import w.m1_2

// changed and changed1 carry the composer's per-argument change bits, defaults marks the
// arguments that were left out and fall back to null.
fun ShowDialog(
    visible: Boolean,
    onClickClose: () -> Unit,
    headerText: String,
    type: DialogType,
    text1: String,
    text2: String,
    buttonText: String,
    onClickButton: () -> Unit,
    secondaryButtonText: String?,
    onClickSecondaryButton: (() -> Unit)?,
    tertiaryButtonText: String?,
    onClickTertiaryButton: (() -> Unit)?,
    composer: l0.g_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // Each argument owns a 3-bit slot. visible sits at bits 1–3 (mask 0xe), onClickClose at bits
    // 4–6 (0x70), and so on up to onClickSecondaryButton at bits 28–30. The last two arguments use
    // the same layout in changed1.
    var dirty = changed
    val composerImpl = composer.p(-442842077)
    // An omitted argument gets 6 in its slot. Otherwise, if the caller left the slot empty, the
    // composer compares the value and writes 4 when it changed or 2 when it did not.
    if (defaults and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 0xe == 0) {
        dirty = (if (composerImpl.c(visible)) 4 else 2) or changed
    }
    if (defaults and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.I(onClickClose)) 32 else 16)
    }
    if (defaults and 4 != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x380 == 0) {
        dirty = dirty or (if (composerImpl.I(headerText)) 256 else 128)
    }
    if (defaults and 8 != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0x1c00 == 0) {
        dirty = dirty or (if (composerImpl.I(type)) 2048 else 1024)
    }
    if (defaults and 0x10 != 0) {
        dirty = dirty or 0x6000
    } else if (0xe000 and changed == 0) {
        dirty = dirty or (if (composerImpl.I(text1)) 16384 else 8192)
    }
    if (defaults and 0x20 != 0) {
        dirty = dirty or 196608
    } else if (0x70000 and changed == 0) {
        dirty = dirty or (if (composerImpl.I(text2)) 131072 else 65536)
    }
    if (defaults and 0x40 != 0) {
        dirty = dirty or 1572864
    } else if (0x380000 and changed == 0) {
        dirty = dirty or (if (composerImpl.I(buttonText)) 1048576 else 524288)
    }
    if (defaults and 0x80 != 0) {
        dirty = dirty or 12582912
    } else if (0x1c00000 and changed == 0) {
        dirty = dirty or (if (composerImpl.I(onClickButton)) 8388608 else 4194304)
    }
    val secondaryTextDefault = defaults and 0x100
    if (secondaryTextDefault != 0) {
        dirty = dirty or 0x6000000
    } else if (changed and 0xe000000 == 0) {
        dirty = dirty or (if (composerImpl.I(secondaryButtonText)) 67108864 else 33554432)
    }
    val secondaryClickDefault = defaults and 0x200
    if (secondaryClickDefault != 0) {
        dirty = dirty or 0x30000000
    } else if (changed and 0x70000000 == 0) {
        dirty = dirty or (if (composerImpl.I(onClickSecondaryButton)) 536870912 else 268435456)
    }
    val argFlags = dirty
    val tertiaryTextDefault = defaults and 0x400
    var dirty1: Int
    if (tertiaryTextDefault != 0) {
        dirty1 = changed1 or 6
    } else if (changed1 and 0xe == 0) {
        dirty1 = changed1 or (if (composerImpl.I(tertiaryButtonText)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    val tertiaryClickDefault = defaults and 0x800
    if (tertiaryClickDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if (changed1 and 0x70 == 0) {
        dirty1 = dirty1 or (if (composerImpl.I(onClickTertiaryButton)) 32 else 16)
    }
    val argFlags1 = dirty1
    val secondaryText: String?
    val onClickSecondary: (() -> Unit)?
    val tertiaryText: String?
    val onClickTertiary: (() -> Unit)?
    if (argFlags and 0x5b6db6db == 306783378 && argFlags1 and 0x5b == 18 && composerImpl.s()) {
        composerImpl.x()
        secondaryText = secondaryButtonText
        onClickSecondary = onClickSecondaryButton
        tertiaryText = tertiaryButtonText
        onClickTertiary = onClickTertiaryButton
    } else {
        // Omitted optional buttons become null, and DialogColumnContent then draws nothing for
        // them.
        secondaryText = if (secondaryTextDefault != 0) null else secondaryButtonText
        onClickSecondary = if (secondaryClickDefault != 0) null else onClickSecondaryButton
        tertiaryText = if (tertiaryTextDefault != 0) null else tertiaryButtonText
        onClickTertiary = if (tertiaryClickDefault != 0) null else onClickTertiaryButton
        val theme = l0.d0_2.a_5
        // While invisible nothing is emitted, but the restart scope below is still registered.
        if (visible) {
            l2.b_2.a(
                NoOpAction,
                l2.q_2(false, 20),
                dd.b_2.x(composerImpl, -1253756879) { composer1: l0.g_2, changed2: Int ->
                    if (changed2 and 0xb == 2 && composer1.s()) {
                        composer1.x()
                    } else {
                        val contentTheme = l0.d0_2.a_5
                        val modifier = m1_2.e(
                            ad.a_2.i(w0.h_2.a_2.w, v0_2.T(R.color.white, composer1), n0_2.a)
                        )
                        val topBar = dd.b_2.x(composer1, -1819099923, ButtonContent(headerText, onClickClose))
                        // DialogColumnContent and PaddedDialogContent take argFlags and argFlags1
                        // so they can shift argument slots down to their own calls.
                        val bottomBar = dd.b_2.x(
                            composer1,
                            -142076596,
                            DialogColumnContent(
                                type,
                                buttonText,
                                onClickButton,
                                argFlags,
                                secondaryText,
                                onClickSecondary,
                                tertiaryText,
                                onClickTertiary,
                                argFlags1
                            )
                        )
                        j0.v_2.a(
                            modifier, topBar, bottomBar, null, null, 0, 0L, 0L, null,
                            dd.b_2.x(composer1, 226085954, PaddedDialogContent(text1, argFlags, text2, type)),
                            composer1, 805306800, 504
                        )
                    }
                    Unit
                },
                composerImpl,
                390,
                0
            )
        }
    }
    val scope = composerImpl.W()
    if (scope != null) {
        // Recomposition calls ShowDialog again with bit 0 of changed set. The skip mask includes
        // that bit, so a restarted call never takes the skip branch.
        scope.d = { composer1: l0.g_2, _: Int ->
            ShowDialog(
                visible, onClickClose, headerText, type, text1, text2, buttonText, onClickButton,
                secondaryText, onClickSecondary, tertiaryText, onClickTertiary,
                composer1, changed or 1, changed1, defaults
            )
            Unit
        }
    }
}
