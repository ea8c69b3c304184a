package app.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.proyecto.gymbody.tgcustom.R

/** The shared drawing constants of the Compose screens: the icon of an active action (ActionCard). */
object ComposeDimens {
    @Composable
    fun activeActionIcon(): ImageVector = ImageVector.vectorResource(R.drawable.ic_action_active)
}
