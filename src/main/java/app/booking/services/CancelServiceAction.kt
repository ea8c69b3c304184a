/*
 * Pull-to-refresh handler that asks the view model for the booking's cancel reasons. loading is
 * set true before the cancelReason call and false as soon as that call returns.
 */
package app.booking.services

import androidx.compose.runtime.MutableState
import app.booking.args.CancelServiceArgs
import bookservice.DetailsServiceViewModel
import com.zalnerix.common.entities.api.home.DiaryActivityActions

class CancelServiceAction(
    val viewModel: DetailsServiceViewModel,
    val args: CancelServiceArgs,
    val loading: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        loading.value = true
        viewModel.cancelReason(
            args.booking.idScheduleService.orEmpty(),
            DiaryActivityActions.Companion.getType(idAction = args.booking.idType),
        )
        loading.value = false
    }
}
