/*
 * Builds a lazy-list header item that shows the assistant header with the knowledge base and
 * notification entries turned on and the given background color. The QR icon is shown only when
 * the isActiveQr string resource reads as "true", ignoring case, under Kotlin's toBoolean.
 */
package training.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.exercise.ui.HeaderAssistant
import app.exercise.ui.HeaderAssistantConfig
import com.proyecto.gymbody.tgcustom.R

fun QrItemContent(
    backgroundColor: Color,
    onQrClick: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    val qrIconEnabled = if ((stringResource(id = R.string.isActiveQr).toBoolean())) {
        (R.drawable.ic_qr)
    } else {
        // A null icon tells the header to show no QR icon.
        null
    }

    HeaderAssistant(
        config = HeaderAssistantConfig(
            qrIcon = qrIconEnabled,
            showKnowledgebase = true,
            showNotification = true,
            headerStyle = backgroundColor,
            onQrClick = { onQrClick() }
        )
    )
}
