/*
 * Draws one caller-chosen drawable resource, centered horizontally in a row that takes the
 * caller's modifier.
 */
package app.restTime

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@Composable
fun HistoryIcon(modifier: Modifier = Modifier, @DrawableRes iconId: Int) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center
    ) {
        // Only horizontal centering is set, so vertically the image sits at the row's default top
        // alignment.
        Image(
            painter = painterResource(iconId),
            contentDescription = ""
        )
    }
}
