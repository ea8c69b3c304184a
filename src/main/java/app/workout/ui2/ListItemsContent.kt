/*
 * Builds one row: it reads items[p2] as a String and passes f0.h_2.b a ListItemsContentLambda
 * holding that item, itemContent, keys and both states, plus a ListItemTextContent wrapped by
 * dd.b_2.x with a fixed key.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import l0.g_2
import x.f_2

internal class ListItemsContent(
    private val items: List<Any>,
    private val itemContent: (WorkoutVolumenType) -> Unit,
    private val keys: List<Any>,
    private val nameState: MutableState<String>,
    private val enabledState: MutableState<Boolean>
): (f_2, Int, g_2, Int) -> Unit {
    override fun invoke(p1: f_2, p2: Int, p3: g_2, p4: Int) {
        var localChanged = p4
        // Only when p4 has no 0xE bits does p3.I(p1) add 0x4 (true) or 0x2 (false); the 0x70 bits
        // follow the same pattern with p3.i(p2).
        if ((p4 and 0xE) == 0) {
            localChanged = localChanged or (if (p3.I(p1)) 0x4 else 0x2)
        }
        if ((p4 and 0x70) == 0) {
            localChanged = localChanged or (if (p3.i(p2)) 0x20 else 0x10)
        }
        // E.g. p4 = 0x80 with both checks false gives 0x92, so with p3.s() true only p3.x() runs.
        if ((localChanged and 0x2DB) == 0x92 && p3.s()) {
            p3.x()
        } else {
            // Non-String elements throw ClassCastException here.
            val item = items[p2] as String
            // Masked to 0xE, so the 0x70 test always passes and p3.I(item) adds 0x20 (true) or
            // 0x10 (false).
            var itemChanged = localChanged and 0xE
            if ((itemChanged and 0x70) == 0) {
                itemChanged = itemChanged or (if (!p3.I(item)) 0x10 else 0x20)
            }
            if ((itemChanged and 0x2D1) == 0x90 && p3.s()) {
                p3.x()
            } else {
                f0.h_2.b(
                    ListItemsContentLambda(
                        item,
                        itemContent,
                        keys,
                        nameState,
                        enabledState
                    ),
                    null,
                    false,
                    null,
                    null,
                    dd.b_2.x(p3, -559707226, ListItemTextContent(item, itemChanged)),
                    p3,
                    196608,
                    30
                )
            }
        }
    }
}
