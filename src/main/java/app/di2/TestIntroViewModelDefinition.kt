/*
 * Builds a TestIntroViewModel for Koin from the scope's login and settings repositories and a
 * fresh AccountManager. Parameters from the caller are not used.
 */
package app.di2

import account.AccountManager
import repository.LoginRepository
import repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.TestIntroViewModel

object TestIntroViewModelDefinition :
    (Scope, ParametersHolder) -> TestIntroViewModel {
    override fun invoke(
        factoryScope: Scope,
        parameters: ParametersHolder
    ): TestIntroViewModel {
        val loginRepository = factoryScope.get<LoginRepository>()
        val settingsRepository = factoryScope.get<SettingsRepository>()
        // If any of the three lookups cannot be resolved, it throws, so the view model is created
        // only with all collaborators present.
        return TestIntroViewModel(
            loginRepository,
            settingsRepository,
            factoryScope.get<AccountManager>()
        )
    }
}
