/*
 * Builds a TestProgressViewModel for Koin from the login repository, settings repository and
 * AccountManager in the requesting scope. Caller parameters are ignored.
 */
package app.di2

import account.AccountManager
import repository.LoginRepository
import repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.TestProgressViewModel

object TestProgressViewModelDefinition :
    (Scope, ParametersHolder) -> TestProgressViewModel {

    override fun invoke(
        factoryScope: Scope,
        parameters: ParametersHolder
    ): TestProgressViewModel {
        val loginRepository = factoryScope.get<LoginRepository>()
        val accountManager = factoryScope.get<AccountManager>()
        // The constructor order is login, settings, account. Settings is resolved here, after the
        // two locals, which does not change what is passed.
        return TestProgressViewModel(
            loginRepository,
            factoryScope.get<SettingsRepository>(),
            accountManager
        )
    }
}
