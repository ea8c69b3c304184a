/*
 * Builds a BloodPressureTestViewModel for Koin from the login repository, settings repository and
 * AccountManager in the requesting scope. Caller parameters are ignored.
 */
package app.di2

import account.AccountManager
import repository.LoginRepository
import repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.BloodPressureTestViewModel

object BloodPressureTestViewModelDefinition :
    (Scope, ParametersHolder) -> BloodPressureTestViewModel {
    override fun invoke(
        factoryScope: Scope,
        parameters: ParametersHolder
    ): BloodPressureTestViewModel {
        // The locals only fix lookup order: login, then account, then settings inline. The
        // constructor still takes login, settings, account, in that order.
        val loginRepository = factoryScope.get<LoginRepository>()
        val accountManager = factoryScope.get<AccountManager>()
        return BloodPressureTestViewModel(
            loginRepository,
            factoryScope.get<SettingsRepository>(),
            accountManager
        )
    }
}
