/*
 * Holds reusable lazy-list item lambdas that add blank vertical space: 16 dp above the
 * invited-user list and 32 dp below it.
 */
package app.invite

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object InviteComposables {
    val spacerSmall: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    val spacerLarge: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(32.dp))
    }
}
