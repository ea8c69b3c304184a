package app.booking.services

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import com.proyecto.gymbody.tgcustom.R
import kotlin.jvm.internal.Lambda

// Header item of the services list: top bar with the "book services" title and a spacer below it.
class BookServicesHeader(val onBack: () -> Unit) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {

    override operator fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Bits 0x51 of changed reading 0x10 mean nothing this header reads has changed. When the
        // composer may skip, the earlier bar and spacer are kept as they are.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TopAppBar(
                RecoverAccessTopBarConfig(
                    title = stringResource(R.string.txt_book_services, composer),
                    hasNavigationIcon = true,
                    onClickNavigation = onBack,
                    colorNav = colorResource(R.color.white, composer)
                ), 0.0f, null, composer, 8, 6
            )
            
            // The 24.dp gap sits inside the same item, so it scrolls away together with the top
            // bar.
            Spacer(Modifier.height(24.dp), composer, 6)
        }
    }
}
