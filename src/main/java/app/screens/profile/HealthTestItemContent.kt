/*
 * Builds a lazy-list item lambda that shows HealthTest. It passes the submit, toggle and dismiss
 * callbacks through unchanged and holds no state itself.
 */
package app.screens.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments

fun HealthTestItemContent(
    onSubmit: (HealthTestArguments) -> Unit,
    onToggle: (Boolean) -> Unit,
    onDismiss: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    HealthTest(
        onSubmit = onSubmit,
        onToggle = onToggle,
        onDismiss = onDismiss
    )
}
