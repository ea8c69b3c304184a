/*
 * Koin definition that builds a ScheduledVideoCallViewModel from five dependencies resolved in the
 * requesting scope, ignoring injected parameters.
 */
package app.di.modules

import data.BookingApi
import repository.CentersRepository
import repository.LoginRepository
import repository.SettingsRepository
import io.ScheduledVideoCallRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.chat.videocall.ScheduledVideoCallViewModel

internal object CheckoutViewModelDef :
    Lambda<ScheduledVideoCallViewModel>(2),
    Function2<Scope, ParametersHolder, ScheduledVideoCallViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): ScheduledVideoCallViewModel {
        // taskServiceRepository receives the BookingApi binding. Each scope.get fails if its type
        // is unregistered. Whether these instances are shared depends on how each type is
        // registered.
        return ScheduledVideoCallViewModel(
            settings = scope.get<SettingsRepository>(),
            taskServiceRepository = scope.get<BookingApi>(),
            scheduledVideoCallRepository = scope.get<ScheduledVideoCallRepository>(),
            loginRepository = scope.get<LoginRepository>(),
            centersRepository = scope.get<CentersRepository>(),
        )
    }
}
