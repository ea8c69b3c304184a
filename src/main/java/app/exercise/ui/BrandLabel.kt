/*
 * Draws an optional brand logo centred in a full-width box, with bottom padding taken from a
 * dimension resource. A string resource read during composition decides whether the image appears.
 */
package app.exercise.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.proyecto.gymbody.tgcustom.R

@Composable
fun BrandLabel(modifier: Modifier = Modifier) {
    // The context is needed because the flag is a string resource. String.toBoolean() ignores
    // case, so "TRUE" also shows the logo, and any other text hides it.
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(id = R.dimen.distance_label_zalnerix)),
        contentAlignment = Alignment.Center
    ) {
        // The logo is only shown when the build flag resource is "true"
        if (context.getString(R.string.app_zalnerix).toBoolean()) {
            Image(
                painter = painterResource(id = R.drawable.zalnerix),
                contentDescription = null
            )
        }
    }
}
