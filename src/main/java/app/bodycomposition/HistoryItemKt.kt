/*
 * Builds one history entry as a Compose layout. An outer row holds a full-width card in gray_2_old
 * whose click runs onNavToDetail. Inside the card, an inner row places a column with dateText and
 * hourText beside valueText and an options icon button wired to onOptionsClick. The function first
 * packs a 3-bit slot per parameter into dirty from changed and defaultFlags. Those slots decide
 * whether the layout is built, and they are shifted into the flags of each child call. Both
 * branches end by giving the object W() returns a lambda that reruns historyItem.
 */
package app.bodycomposition

import app.ui.util.v0_2
import androidx.compose.ui.platform.e1_2
import androidx.compose.ui.platform.y2_2
import b1.v_2
import com.proyecto.gymbody.tgcustom.R
import f0.h2_2
import f0.i2_2
import f0.l8_2
import j2.j_2
import p1.r_2
import t.u_2
import w.d1_2
import w.g1_2
import w.i_2
import w.m1_2
import w.q_2

/**
 * Bits 0x1 through 0x40 of defaultFlags mark modifier, dateText, hourText, valueText, textSpacing,
 * onOptionsClick and onNavToDetail, in that order, as defaulted. textSpacing is read only inside
 * optionsIcon, where it is passed to i2_2.a.
 */
fun historyItem(
    modifier: w0.h_2?,
    dateText: String,
    hourText: String,
    valueText: String,
    textSpacing: Long,
    onOptionsClick: () -> Unit,
    onNavToDetail: () -> Unit,
    composer: l0.g_2?,
    changed: Int,
    defaultFlags: Int
) {
    // A null composer throws NullPointerException at the !! before any flag is computed.
    val restartComposer = composer!!.p(-1197096494)
    // dirty holds one 3-bit slot per parameter: modifier in 0xe, dateText in 0x70, hourText in
    // 0x380, valueText in 0x1c00, textSpacing in 0xe000, onOptionsClick in 0x70000 and
    // onNavToDetail in 0x380000. Bit 0 is copied from changed.
    var dirty = changed
    val modifierDefault = defaultFlags and 1
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.I(modifier)) 4 else 2) or changed
    }
    if ((defaultFlags and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        // Example: with defaultFlags bit 0x2 clear and changed & 0x70 == 0, a true I(dateText)
        // adds 32 (0b100 << 3) and a false one adds 16 (0b010 << 3).
        dirty = dirty or if (restartComposer.I(dateText)) 32 else 16
    }
    if ((defaultFlags and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or if (restartComposer.I(hourText)) 256 else 128
    }
    if ((defaultFlags and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (restartComposer.I(valueText)) 2048 else 1024
    }
    if ((defaultFlags and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        // textSpacing is a Long, so it goes through j instead of I. The values 16384 and 8192 are
        // 0b100 and 0b010 shifted into 0xe000.
        dirty = dirty or if (restartComposer.j(textSpacing)) 16384 else 8192
    }
    if ((defaultFlags and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or if (restartComposer.I(onOptionsClick)) 131072 else 65536
    }
    if ((defaultFlags and 0x40) != 0) {
        dirty = dirty or 1572864
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or if (restartComposer.I(onNavToDetail)) 1048576 else 524288
    }

    // 0x2db6db keeps the low two bits of each slot plus bit 21, and 599186 is 0b010 in all seven
    // slots. So only x() runs when every slot is 0b010 or 0b110, bit 21 is clear and s() is true.
    // A single 0b100 slot, such as one from a true I(dateText), forces the layout to be built.
    if ((dirty and 0x2db6db) == 599186 && restartComposer.s()) {
        restartComposer.x()
    } else {
        // resolvedModifier is replaced only on this branch. After the x() path it still holds the
        // passed modifier, possibly null, and that is what the rerun lambda captures.
        val baseModifier = w0.h_2.a_2.w
        if (modifierDefault != 0) {
            resolvedModifier = baseModifier
        }
        // modifierBits keeps only the modifier slot of dirty and is used solely in the outer row's
        // bit tests.
        val modifierBits = dirty and 0xe

        // Outer row
        restartComposer.e(693286680)
        val outerRowPolicy = d1_2.a(w.d_2.a, w0.a_2.a_3.j, restartComposer)
        restartComposer.e(-1323940314)
        val localDensity = e1_2.e_4
        val density = restartComposer.H(localDensity) as j2.b_2
        val localLayoutDirection = e1_2.k_3
        val layoutDirection = restartComposer.H(localLayoutDirection) as j_2
        val localViewConfiguration = e1_2.o_2
        val viewConfiguration = restartComposer.H(localViewConfiguration) as y2_2
        val nodeConstructor = r1.f_2.a_2.b_4
        val outerRowContent = r_2.b(resolvedModifier)
        val outerRowBits = (((((modifierBits shl 3) and 0x70) shl 9) and 0x1c00) or 6)
        // The applier is read once, and this same value is checked before each of the four nodes:
        // outer row, box, inner row and column. A value that is not an l0.d_2 runs Z() and then
        // throws NullPointerException.
        val applier = restartComposer.a
        if (applier !is l0.d_2) {
            pa.a_2.Z()
            throw NullPointerException()
        }
        restartComposer.r()
        // When L is true the node goes through y(nodeConstructor); otherwise A() is called. Then x
        // is cleared before the setters run. The box, inner row and column repeat this sequence.
        if (restartComposer.L) {
            restartComposer.y(nodeConstructor)
        } else {
            restartComposer.A()
        }
        restartComposer.x = false
        val setMeasurePolicy = r1.f_2.a_2.e_4
        pa.a_2.r0(restartComposer, outerRowPolicy, setMeasurePolicy)
        val setDensity = r1.f_2.a_2.d_5
        pa.a_2.r0(restartComposer, density, setDensity)
        val setLayoutDirection = r1.f_2.a_2.f
        pa.a_2.r0(restartComposer, layoutDirection, setLayoutDirection)
        val setViewConfiguration = r1.f_2.a_2.g
        v_2.f(
            (outerRowBits shr 3) and 0x70, outerRowContent,
            b.c_2.f(restartComposer, viewConfiguration, setViewConfiguration, restartComposer),
            restartComposer, 2058660585
        )
        restartComposer.e(-678309503)
        if ((((outerRowBits shr 9) and 0xe) and 0xb) == 2 && restartComposer.s()) {
            restartComposer.x()
        } else if (((((modifierBits shr 6) and 0x70) or 6) and 0x51) == 16 && restartComposer.s()) {
            restartComposer.x()
        } else {
            // Rounded, clickable card
            val fillWidth = m1_2.f(baseModifier)
            val cardColor = v0_2.T(R.color.gray_2_old, restartComposer)
            val sixDp = 6f
            // sixDp is passed to both c0.h_2.a calls here. It is reused as a float argument of the
            // date text modifier.
            val cardModifier = dd.b_2.r(ad.a_2.i(fillWidth, cardColor, c0.h_2.a(sixDp)), c0.h_2.a(sixDp))
            restartComposer.e(1157296644)
            val navChanged = restartComposer.I(onNavToDetail)
            var onCardClick: Any? = restartComposer.d0()
            if (navChanged || onCardClick == l0.g_2.a_2.a) {
                onCardClick = { onNavToDetail() }
                restartComposer.H0(onCardClick)
            }
            restartComposer.T(false)
            @Suppress("UNCHECKED_CAST")
            val boxModifier = pa.a_2.g0(u_2.d(cardModifier, false, onCardClick as () -> Unit, 7), 16f, 0.0f, 2)
            restartComposer.e(733328855)
            val boxPolicy = i_2.c(w0.a_2.a_3.a, false, restartComposer)
            restartComposer.e(-1323940314)
            val boxDensity = restartComposer.H(localDensity) as j2.b_2
            val boxLayoutDirection = restartComposer.H(localLayoutDirection) as j_2
            val boxViewConfiguration = restartComposer.H(localViewConfiguration) as y2_2
            val boxContent = r_2.b(boxModifier)
            if (applier !is l0.d_2) {
                pa.a_2.Z()
                throw NullPointerException()
            }
            restartComposer.r()
            if (restartComposer.L) {
                restartComposer.y(nodeConstructor)
            } else {
                restartComposer.A()
            }
            restartComposer.x = false
            androidx.fragment.app.d0_2.i(
                0, boxContent,
                v_2.e(
                    restartComposer, boxPolicy, setMeasurePolicy, restartComposer, boxDensity, setDensity,
                    restartComposer, boxLayoutDirection, setLayoutDirection, restartComposer, boxViewConfiguration,
                    setViewConfiguration, restartComposer
                ),
                restartComposer, 2058660585, -2137368960
            )

            // Inner row: date and hour on one side, value and options on the other
            val innerRowModifier = m1_2.f(baseModifier)
            val centerVertically = w0.a_2.a_3.k
            val innerArrangement = w.d_2.g
            restartComposer.e(693286680)
            val innerRowPolicy = d1_2.a(innerArrangement, centerVertically, restartComposer)
            restartComposer.e(-1323940314)
            val innerRowDensity = restartComposer.H(localDensity) as j2.b_2
            val innerRowLayoutDirection = restartComposer.H(localLayoutDirection) as j_2
            val innerRowViewConfiguration = restartComposer.H(localViewConfiguration) as y2_2
            val innerRowContent = r_2.b(innerRowModifier)
            if (applier !is l0.d_2) {
                pa.a_2.Z()
                throw NullPointerException()
            }
            restartComposer.r()
            if (restartComposer.L) {
                restartComposer.y(nodeConstructor)
            } else {
                restartComposer.A()
            }
            restartComposer.x = false
            androidx.fragment.app.d0_2.i(
                0, innerRowContent,
                v_2.e(
                    restartComposer, innerRowPolicy, setMeasurePolicy, restartComposer, innerRowDensity, setDensity,
                    restartComposer, innerRowLayoutDirection, setLayoutDirection, restartComposer,
                    innerRowViewConfiguration, setViewConfiguration, restartComposer
                ),
                restartComposer, 2058660585, -678309503
            )
            val rowScope = g1_2.a
            // The 0.53f here and the 0.47f on the value text add up to 1.0f. The options button is
            // the one inner-row child given no fraction.
            val columnModifier = rowScope.a(baseModifier, 0.53f, true)
            val columnArrangement = w.d_2.e
            restartComposer.e(-483455358)
            val columnPolicy = q_2.a(columnArrangement, w0.a_2.a_3.m, restartComposer)
            restartComposer.e(-1323940314)
            val columnDensity = restartComposer.H(localDensity) as j2.b_2
            val columnLayoutDirection = restartComposer.H(localLayoutDirection) as j_2
            val columnViewConfiguration = restartComposer.H(localViewConfiguration) as y2_2
            val columnContent = r_2.b(columnModifier)
            if (applier !is l0.d_2) {
                pa.a_2.Z()
                throw NullPointerException()
            }
            restartComposer.r()
            if (restartComposer.L) {
                restartComposer.y(nodeConstructor)
            } else {
                restartComposer.A()
            }
            restartComposer.x = false
            androidx.fragment.app.d0_2.i(
                0, columnContent,
                v_2.e(
                    restartComposer, columnPolicy, setMeasurePolicy, restartComposer, columnDensity, setDensity,
                    restartComposer, columnLayoutDirection, setLayoutDirection, restartComposer,
                    columnViewConfiguration, setViewConfiguration, restartComposer
                ),
                restartComposer, 2058660585, -1163856341
            )
            val dateStyle = v0_2.b(restartComposer)
            val startPadding = 11f
            // The date text's flags move dateText's slot from bits 4-6 down to bits 1-3 and add
            // 0x30. For example, a slot value of 32 gives 4 | 0x30 = 0x34.
            l8_2.b(
                dateText, pa.a_2.i0(baseModifier, startPadding, 10f, 0.0f, sixDp, 4), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, null, dateStyle, restartComposer, ((dirty shr 3) and 0xe) or 0x30, 0,
                32764
            )
            val hourStyle = v0_2.l(restartComposer)
            val hourModifier = pa.a_2.i0(baseModifier, startPadding, 0.0f, 8f, 9f, 2)
            // flags is captured by optionsIcon below and feeds every remaining child flag.
            val flags = dirty
            // hourText's slot is 0x380, so shr 6 brings it to bits 1-3. A slot value of 256
            // becomes 4, then 0x34 after adding 0x30.
            l8_2.b(
                hourText, hourModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, hourStyle,
                restartComposer, ((flags shr 6) and 0xe) or 0x30, 0, 32764
            )
            com.besthealth.bhBodyComposition120.a_2.k(restartComposer, false, false, true, false)
            restartComposer.T(false)
            val valueStyle = v0_2.x(restartComposer)
            // valueText's slot (0x1c00) is shifted by 9 with nothing added, so 2048 becomes 4.
            // This call passes i2.h_2(6) and 32252 where the two other texts pass null and 32764.
            l8_2.b(
                valueText, rowScope.a(baseModifier, 0.47f, true), 0L, 0L, null, null, null, 0L, null, i2.h_2(6),
                0L, 0, false, 0, null, valueStyle, restartComposer, (flags shr 9) and 0xe, 0, 32252
            )
            // optionsIcon builds the icon only when iconChanged & 0xb differs from 2 or s()
            // returns false. It uses the composer and flags it is invoked with.
            val optionsIcon = { iconComposer: l0.g_2, iconChanged: Int ->
                if ((iconChanged and 0xb) == 2 && iconComposer.s()) {
                    iconComposer.x()
                } else {
                    // flags shr 3 masked by 0x1c00 moves textSpacing's slot from 0xe000 to bits
                    // 10-12, so 16384 becomes 2048, and then 0x1b8 is added.
                    i2_2.a(
                        ad.a_2.A(R.drawable.ic_more_horz, iconComposer), "Delete",
                        m1_2.l(w0.h_2.a_2.w, 24f), textSpacing, iconComposer,
                        ((flags shr 3) and 0x1c00) or 0x1b8, 0
                    )
                }
            }
            // onOptionsClick's slot is 0x70000, so shr 15 brings it to bits 1-3: 131072 becomes 4,
            // and 0x6000 is added. optionsIcon is passed through dd.b_2.x with key -1703291204.
            h2_2.a(
                onOptionsClick, null, false, null, dd.b_2.x(restartComposer, -1703291204, optionsIcon),
                restartComposer, ((flags shr 15) and 0xe) or 0x6000, 14
            )
            com.besthealth.bhBodyComposition120.a_2.k(restartComposer, false, false, true, false)
            com.besthealth.bhBodyComposition120.a_2.k(restartComposer, false, false, false, true)
            restartComposer.T(false)
            restartComposer.T(false)
        }
        com.besthealth.bhBodyComposition120.a_2.k(restartComposer, false, false, true, false)
        restartComposer.T(false)
    }

    // If W() returns null, no rerun lambda is registered.
    val endRestartGroup = restartComposer.W()
    if (endRestartGroup != null) {
        val finalModifier = resolvedModifier
        // The lambda ignores its Int argument and reruns historyItem with the same arguments and
        // the resolved modifier. changed or 1 sets bit 0, and defaultFlags is passed unchanged, so
        // defaulted parameters are defaulted again.
        endRestartGroup.d = { nextComposer: l0.g_2, _: Int ->
            historyItem(
                finalModifier,
                dateText,
                hourText,
                valueText,
                textSpacing,
                onOptionsClick,
                onNavToDetail,
                nextComposer,
                changed or 1,
                defaultFlags
            )
        }
    }
}
