/*
 * Builds a VO2TestViewModel for Koin from the login and settings repositories and a fresh
 * AccountManager, all resolved from the requesting scope.
 */
package app.di2

import account.AccountManager
import repository.LoginRepository
import repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.VO2TestViewModel

object VO2TestViewModelDefinition :
    (Scope, ParametersHolder) -> VO2TestViewModel {
    override fun invoke(
        factoryScope: Scope,
        parameters: ParametersHolder
    ): VO2TestViewModel {
        val loginRepository = factoryScope.get<LoginRepository>()
        val accountManager = factoryScope.get<AccountManager>()
        // Settings is resolved inline between the two locals in argument position. Each call to
        // invoke yields a new AccountManager.
        return VO2TestViewModel(
            loginRepository,
            factoryScope.get<SettingsRepository>(),
            accountManager
        )
    }
}
