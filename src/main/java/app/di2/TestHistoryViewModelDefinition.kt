/*
 * Builds a TestHistoryViewModel for Koin from the login repository, settings repository and
 * AccountManager resolved in the requesting scope. Caller parameters are ignored.
 */
package app.di2

import account.AccountManager
import repository.LoginRepository
import repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.TestHistoryViewModel

object TestHistoryViewModelDefinition :
    (Scope, ParametersHolder) -> TestHistoryViewModel {
    override fun invoke(
        factoryScope: Scope,
        parameters: ParametersHolder
    ): TestHistoryViewModel {
        val loginRepository = factoryScope.get<LoginRepository>()
        val settingsRepository = factoryScope.get<SettingsRepository>()
        // AccountManager is resolved last, inline. Because it is a factory binding, this view
        // model holds an instance no other view model shares.
        return TestHistoryViewModel(
            loginRepository,
            settingsRepository,
            factoryScope.get<AccountManager>()
        )
    }
}
