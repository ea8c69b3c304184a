/*
 * Builds a RockportViewModel for Koin from the login and settings repositories and a factory-built
 * AccountManager, all resolved from the requesting scope.
 */
package app.di2

import account.AccountManager
import repository.LoginRepository
import repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.RockportViewModel

object RockportViewModelDefinition :
    (Scope, ParametersHolder) -> RockportViewModel {
    override fun invoke(
        factoryScope: Scope,
        parameters: ParametersHolder
    ): RockportViewModel {
        val loginRepository = factoryScope.get<LoginRepository>()
        val accountManager = factoryScope.get<AccountManager>()
        // Settings is resolved inline, after the locals. A lookup failure in any of the three
        // throws before construction.
        return RockportViewModel(
            loginRepository,
            factoryScope.get<SettingsRepository>(),
            accountManager
        )
    }
}
