/*
 * Wraps content in MaterialTheme with the light palette, overriding only primary with
 * corporate_color, so every other colour keeps its Material default.
 */
package com.zalnerix.commonfunctions.composable

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.proyecto.gymbody.tgcustom.R

/** The app's Material theme, in its corporate colour. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = lightColors(primary = colorResource(R.color.corporate_color))) {
        content()
    }
}
