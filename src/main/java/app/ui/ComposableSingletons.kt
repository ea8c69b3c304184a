package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.util.RecoverAccessDivider
import w.g
import x.f_2

/**
 * Lambdas held in object vals are created once, and the same instances are reused on every
 * composition.
 */
object ComposableSingletons {
    // Lazy list item content with a 16 dp sized divider
    val itemLambda16: @Composable f_2.() -> Unit = {
        RecoverAccessDivider(Modifier.g(16.dp))
    }

    // Lazy list item content with a 100 dp sized divider
    val itemLambda100: @Composable f_2.() -> Unit = {
        RecoverAccessDivider(
            Modifier.g(100.dp)
        )
    }
}
