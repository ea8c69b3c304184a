/*
 * Builds a TestSummaryViewModel for Koin from the scope's login repository, settings repository
 * and AccountManager. Caller parameters are not read.
 */
package app.di2

import account.AccountManager
import repository.LoginRepository
import repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.TestSummaryViewModel

object TestSummaryViewModelDefinition :
    (Scope, ParametersHolder) -> TestSummaryViewModel {
    override fun invoke(
        factoryScope: Scope,
        parameters: ParametersHolder
    ): TestSummaryViewModel {
        val loginRepository = factoryScope.get<LoginRepository>()
        val accountManager = factoryScope.get<AccountManager>()
        // Any unresolvable type among the three lookups throws, so no summary view model is
        // created with a missing collaborator.
        return TestSummaryViewModel(
            loginRepository,
            factoryScope.get<SettingsRepository>(),
            accountManager
        )
    }
}
