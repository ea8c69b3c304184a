/*
 * Meant to be called as the first item of a lazy list. invoke draws a top app bar with a back
 * icon, white navigation colour and a title from a string resource, then vertical spacing. Tapping
 * the back icon runs the stored onBack.
 */
package app.booking.services

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import com.proyecto.gymbody.tgcustom.R

// Header item of the services list: top bar with the "book services" title and a spacer below it.
class BookServicesHeader(val onBack: () -> Unit) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
            TopAppBar(
                RecoverAccessTopBarConfig(
                    title = stringResource(R.string.txt_book_services),
                    hasNavigationIcon = true,
                    onClickNavigation = onBack,
                    colorNav = colorResource(R.color.white)
                )
            )
            
            // This 24 dp gap separates the bar from the first content row. Without it, the cards
            // start directly under the bar.
            Spacer(Modifier.height(24.dp))
    }
}
