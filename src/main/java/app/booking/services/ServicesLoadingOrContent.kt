/*
 * Switches the booking detail view between a loading screen and a scrollable list, as a composable
 * lambda object. Each composition reads serviceState.value, so a change in the state object
 * recomposes it. While isLoading holds, only the loading screen shows. After that, a lazy column
 * stacks a close item, a credits header, schedule details, the professional, an optional
 * description and a footer, in that order.
 */
package app.booking.services

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.components.LoadingContent as LoadingScreen
import app.ui.components.DescriptionText
import app.booking.args.CancelServiceArgs as ServiceDetailData
import bookservice.DetailsServiceViewModel
import bookservice.DetailsServiceState as ScheduleState
import com.proyecto.gymbody.tgcustom.R

class ServicesLoadingOrContent(
    private val textColor: Long,
    private val serviceState: State<ScheduleState>,
    private val presenter: ServiceDetailData?,
    private val navigator: DetailsServiceViewModel,
    private val onBackPressed: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (this.serviceState.value.isLoading) {
            LoadingScreen(colorBackground = this.textColor)
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().background(color = colorResource(R.color.white)),
            ) {
                // presenter is forced with !!, so it must be non-null once loading has finished;
                // otherwise composing these first two items throws a NullPointerException.
                item { ServiceCloseItem(this@ServicesLoadingOrContent.presenter!!, this@ServicesLoadingOrContent.onBackPressed)(this) }
                item { CreditsHeaderItem(this@ServicesLoadingOrContent.presenter!!, this@ServicesLoadingOrContent.serviceState)() }
                // Only the schedule item receives the view model; the other items get just the
                // state or the presenter.
                item { ScheduleDetailsItem(this@ServicesLoadingOrContent.navigator, this@ServicesLoadingOrContent.serviceState)() }
                item { ProfessionalItem(this@ServicesLoadingOrContent.serviceState)() }
                // A null service, a null description or blank text all give false, which skips the
                // description item together with its 24 dp top spacer.
                val hasDescription =
                    !this@ServicesLoadingOrContent.serviceState.value.service?.description.isNullOrBlank()
                if (hasDescription) {
                    item {
                        Spacer(modifier = Modifier.height(24.dp))
                        DescriptionText(
                            Modifier
                                .background(color = Color.White, shape = RectangleShape)
                                .padding(horizontal = 16.dp),
                            this@ServicesLoadingOrContent.serviceState.value.service?.description ?: "",
                            Color(this@ServicesLoadingOrContent.textColor.toULong()),
                        )
                    }
                }
                item { ServiceDetailFooter() }
            }
        }
    }
}
