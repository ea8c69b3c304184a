package app.rewards.detail

import l0.j1_2

class ToggleStateSetter(
    val ifTrueState: j1_2<Boolean>,
    val ifFalseState: j1_2<Boolean>,
) : Function1<Boolean, Unit> {
    /**
     * Either branch only ever sets a state to true; nothing here resets either one to false.
     */
    override operator fun invoke(checked: Boolean) {
        if (checked) ifTrueState.setValue(true)
        else ifFalseState.setValue(true)
    }
}
