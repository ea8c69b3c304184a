/*
 * Builds a ParQViewModel for Koin from the login repository, settings repository and a new
 * AccountManager in the requesting scope. Caller parameters go unused.
 */
package app.di2

import account.AccountManager
import repository.LoginRepository
import repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.ParQViewModel

object ParQViewModelDefinition :
    (Scope, ParametersHolder) -> ParQViewModel {
    override fun invoke(
        factoryScope: Scope,
        parameters: ParametersHolder
    ): ParQViewModel {
        val loginRepository = factoryScope.get<LoginRepository>()
        val accountManager = factoryScope.get<AccountManager>()
        // Arguments are passed in constructor order (login, settings, account), even though
        // settings is looked up last.
        return ParQViewModel(
            loginRepository,
            factoryScope.get<SettingsRepository>(),
            accountManager
        )
    }
}
