/*
 * A lazy-list header row with a title supplied by the caller. invoke draws a top app bar whose
 * back icon calls onBack, using a white navigation colour, followed by a 24 dp spacer. It matches
 * BookServicesHeader except that the title comes from the constructor rather than a string
 * resource.
 */
package app.booking.services

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import com.proyecto.gymbody.tgcustom.R

class TitleHeaderItem(val title: String, val onBack: () -> Unit) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
            TopAppBar(
                RecoverAccessTopBarConfig(
                    title = title,
                    hasNavigationIcon = true,
                    onClickNavigation = onBack,
                    colorNav = colorResource(R.color.white)
                )
            )
            
            Spacer(Modifier.height(24.dp))
    }
}
