package app.booking.services

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import com.proyecto.gymbody.tgcustom.R
import kotlin.jvm.internal.Lambda

/**
 * Header item: the given title in a white top bar with a back button, then a 24.dp gap.
 */
class TitleHeaderItem(val title: String, val onBack: () -> Unit) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override operator fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Skips redrawing when the 0x51 bits of changed read 0x10 and the composer allows
        // skipping.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TopAppBar(
                RecoverAccessTopBarConfig(
                    title = title,
                    hasNavigationIcon = true,
                    onClickNavigation = onBack,
                    colorNav = colorResource(R.color.white, composer)
                ), 0.0f, null, composer, 8, 6
            )
            
            Spacer(Modifier.height(24.dp), composer, 6)
        }
    }
}
