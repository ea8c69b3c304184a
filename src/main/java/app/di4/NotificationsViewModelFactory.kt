/*
 * Builds NotificationsViewModel from a single scope lookup, matched by type, for the view model
 * definition in AppModuleConfig.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ui.notifications.NotificationsViewModel

internal object NotificationsViewModelFactory :
    Function2<Scope, ParametersHolder, NotificationsViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NotificationsViewModel =
        NotificationsViewModel(scope.get())
}
