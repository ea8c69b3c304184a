package com.zalnerix.commonfunctions.composable

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A whole screen of Compose content in the app's theme, on its background. */
@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
    AppTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            content()
        }
    }
}
