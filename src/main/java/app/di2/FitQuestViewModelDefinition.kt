package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.FitQuestViewModel

object FitQuestViewModelDefinition :
    (Scope, ParametersHolder) -> FitQuestViewModel {

    override fun invoke(
        factoryScope: Scope,
        parameters: ParametersHolder
    ): FitQuestViewModel {
        // Needs no injected dependencies, so nothing is resolved from the scope.
        return FitQuestViewModel()
    }

}
