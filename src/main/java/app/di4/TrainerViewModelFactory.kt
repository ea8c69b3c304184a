/*
 * Builds settingsviewmodel.SettingsViewModel from one type-matched scope lookup, for its view
 * model definition in AppModuleConfig.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settingsviewmodel.SettingsViewModel

internal object TrainerViewModelFactory :
    Function2<Scope, ParametersHolder, SettingsViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SettingsViewModel =
        SettingsViewModel(scope.get())
}
