package app.diet.view

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

internal class DietSectionWrapper(
    private val value: Any,
    private val title: String,
    private val subtitle: String,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, integer: Int) {
        // The incoming integer is ignored; the flags captured at creation are passed on with bit 0
        // set.
        val i = changedFlags or 1
        DietSection(
            value,
            title,
            subtitle,
            composer,
            i,
        )
    }
}
