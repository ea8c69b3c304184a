/*
 * Builds the sync screen as a full-size, white, vertically scrolling column that holds the
 * view-based layout inflated by AppFitSyncInflater. Once that layout exists, the binding callback
 * wires its fragment to the activity.
 */
package com.zalnerix.profile.ui.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.viewbinding.ViewBinding
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.proyecto.gymbody.tgcustom.R

@Composable
fun AppFitSyncContent(ctx: AppFitSyncActivity) {
    val baseModifier = Modifier
        .fillMaxSize()
        .background(color = colorResource(R.color.white))
        .verticalScroll(rememberScrollState())

    Column(modifier = baseModifier) {
        // The callback is remembered per activity, so recompositions reuse one instance rather
        // than building a new one for each update.
        AndroidViewBinding(
            factory = AppFitSyncInflater,
            modifier = Modifier.fillMaxSize(),
            update = remember(ctx) { AppFitSyncBindingCallback(ctx) }
        )
    }
}
