/*
 * Builds an AccountViewModel for Koin from the SettingsRepository and AccountManager in the
 * requesting scope.
 */
package app.di2

import account.AccountManager
import repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.AccountViewModel

object AccountViewModelDefinition :
    (Scope, ParametersHolder) -> AccountViewModel {

    override fun invoke(
        factoryScope: Scope,
        parameters: ParametersHolder
    ): AccountViewModel {
        // AccountManager is bound as a factory, so this view model receives a newly built instance
        // of its own.
        return AccountViewModel(
            factoryScope.get<SettingsRepository>(),
            factoryScope.get<AccountManager>()
        )
    }
}
