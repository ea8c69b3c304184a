package signup2

import z0.w_2

class StepAdvancer(private val steps: List<w_2>) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // Moves on to the next of the six code fields
        if (index < 5) {
            // Index 2 calls b() on steps[3]. Index 5, the last field, does nothing.
            val nextIndex = index + 1
            steps[nextIndex].b()
        }
    }
}
