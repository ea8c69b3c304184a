/*
 * Builds a FitQuestViewModel for Koin around a newly resolved AccountManager. It needs nothing
 * else from the scope and ignores caller parameters.
 */
package app.di2

import account.AccountManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.FitQuestViewModel

object FitQuestViewModelDefinition :
    (Scope, ParametersHolder) -> FitQuestViewModel {

    override fun invoke(
        factoryScope: Scope,
        parameters: ParametersHolder
    ): FitQuestViewModel {
        return FitQuestViewModel(factoryScope.get<AccountManager>())
    }

}
