/*
 * Wraps a DietSection call with a fixed value, title and subtitle so it can be passed where a
 * composable lambda is expected.
 */
package app.diet.view

import androidx.compose.runtime.Composable

internal class DietSectionWrapper(
    private val value: Any,
    private val title: String,
    private val subtitle: String,
    private val changedFlags: Int,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        DietSection(
            value,
            title,
            subtitle,
        )
    }
}
