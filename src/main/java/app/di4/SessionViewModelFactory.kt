/*
 * Builds SessionViewModel with three scope lookups, typed by its constructor. Koin calls this
 * object each time a new view model is needed.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import login.viewmodel.jobs.SessionViewModel

internal object SessionViewModelFactory :
    Function2<Scope, ParametersHolder, SessionViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SessionViewModel =
        SessionViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
