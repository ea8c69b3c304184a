/*
 * Builds a TestSetupViewModel for Koin from the login repository, settings repository and a
 * factory-built AccountManager, all resolved from the requesting scope.
 */
package app.di2

import account.AccountManager
import repository.LoginRepository
import repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.TestSetupViewModel

object TestSetupViewModelDefinition :
    (Scope, ParametersHolder) -> TestSetupViewModel {
    override fun invoke(
        factoryScope: Scope,
        parameters: ParametersHolder
    ): TestSetupViewModel {
        val loginRepository = factoryScope.get<LoginRepository>()
        val accountManager = factoryScope.get<AccountManager>()
        // The account manager is resolved before settings but passed after it, matching the
        // constructor's order of login, settings, account.
        return TestSetupViewModel(
            loginRepository,
            factoryScope.get<SettingsRepository>(),
            accountManager
        )
    }
}
