package signup2

import androidx.compose.ui.focus.FocusRequester

class StepAdvancer(private val steps: List<FocusRequester>) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // Moves on to the next of the six code fields
        if (index < 5) {
            // Index 2 focuses steps[3]. Index 5, the last field, does nothing.
            val nextIndex = index + 1
            steps[nextIndex].requestFocus()
        }
    }
}
