/*
 * Defines the content shown in a lazy list when there are no history records: a full-size white
 * box with a centered message from string resources in a gray body style.
 */
package app.workout.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R

/**
 * Stored as a LazyItemScope lambda value, so a list can pass it directly as item content without
 * wrapping it in another function.
 */
val EmptyHistoryContent: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize()
            .background(colorResource(R.color.white)),
    ) {
        Text(
            stringResource(R.string.txt_msg_not_historical_registers),
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 48.dp, vertical = 64.dp),
            textAlign = TextAlign.Center,
            style = emptyMessageStyle()
        )
    }
}

/**
 * Delegates to the shared gray body style in AppUtils, so the empty message matches other gray
 * body text.
 */
@Composable
private fun emptyMessageStyle() = app.ui.util.AppUtils.bodyGrayStyle()
