/*
 * Two composables that make content tappable by adding a clickable modifier: one wraps the content
 * in a material Card, the other in a plain Box.
 */
package ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A card that calls [onClick] when tapped. */
@Composable
fun ClickableCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    border: BorderStroke? = null,
    elevation: Dp = 1.dp,
    content: @Composable () -> Unit,
) {
    // clickable is appended after the caller's modifier, so it acts within any padding the caller
    // set.
    Card(modifier = modifier.clickable(onClick = onClick), border = border, elevation = elevation, content = content)
}

/** Any content that calls [onClick] when tapped. */
@Composable
fun Clickable(modifier: Modifier = Modifier, onClick: () -> Unit, content: @Composable () -> Unit) {
    Box(modifier = modifier.clickable(onClick = onClick)) {
        content()
    }
}
