package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.util.RecoverAccessDivider
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Lambdas held in object vals are created once, and the same instances are reused on every
 * composition.
 */
object ComposableSingletons {
    // Lazy list item content with a 16 dp sized divider
    val itemLambda16: @Composable LazyItemScope.() -> Unit = {
        RecoverAccessDivider(Modifier.height(16.dp))
    }

    // Lazy list item content with a 100 dp sized divider
    val itemLambda100: @Composable LazyItemScope.() -> Unit = {
        RecoverAccessDivider(
            Modifier.height(100.dp)
        )
    }
}
