/*
 * Builds a SettingsViewModel for Koin from the scope's SettingsRepository and a new
 * AccountManager. Caller parameters are not read.
 */
package app.di2

import account.AccountManager
import repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.SettingsViewModel

object SettingsViewModelDefinition : (Scope, ParametersHolder) -> SettingsViewModel {

    override fun invoke(
        factoryScope: Scope,
        parameters: ParametersHolder
    ): SettingsViewModel {
        val accountManager = factoryScope.get<AccountManager>()
        // The account manager is fetched first but passed second, which matches the constructor's
        // order of settings, then account.
        return SettingsViewModel(
            factoryScope.get<SettingsRepository>(),
            accountManager
        )
    }

}
