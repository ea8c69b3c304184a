/*
 * Builds a TestResultViewModel for Koin from the scope's login and settings repositories and a new
 * AccountManager. The parameters holder goes unused.
 */
package app.di2

import account.AccountManager
import repository.LoginRepository
import repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.TestResultViewModel

object TestResultViewModelDefinition :
    (Scope, ParametersHolder) -> TestResultViewModel {
    override fun invoke(
        factoryScope: Scope,
        parameters: ParametersHolder
    ): TestResultViewModel {
        val loginRepository = factoryScope.get<LoginRepository>()
        val settingsRepository = factoryScope.get<SettingsRepository>()
        // The AccountManager comes from a factory binding, so every result view model created here
        // gets a separate instance.
        return TestResultViewModel(
            loginRepository,
            settingsRepository,
            factoryScope.get<AccountManager>()
        )
    }
}
