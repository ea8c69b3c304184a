package app.twofactor

import l0.j1_2

/**
 * One-way setter. Any number of calls leave state true, and it never writes false.
 */
class SetFlagTrueAction(@JvmField val state: j1_2<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
