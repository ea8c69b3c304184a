package app.di2

import account.AccountManager
import repository.LoginRepository
import repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.CooperTestViewModel

object CooperTestViewModelDefinition : (Scope, ParametersHolder) -> CooperTestViewModel {
    override fun invoke(
        factoryScope: Scope,
        parameters: ParametersHolder
    ): CooperTestViewModel {
        // Each of the three get calls throws if its type cannot be resolved, so the view model is
        // built only when all three are found.
        val loginRepository = factoryScope.get<LoginRepository>()
        val settingsRepository = factoryScope.get<SettingsRepository>()
        return CooperTestViewModel(
            loginRepository,
            settingsRepository,
            factoryScope.get<AccountManager>()
        )
    }
}
