/*
 * Builds RoutinesViewModel, registered as a view model, from three scope lookups. Each lookup
 * resolves by the constructor's parameter type at creation time.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import login.viewmodel.jobs.RoutinesViewModel

internal object RoutinesViewModelFactory :
    Function2<Scope, ParametersHolder, RoutinesViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RoutinesViewModel =
        RoutinesViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
