/*
 * Builds ClassesViewModel for Koin's viewModel registration, fetching each of its three
 * constructor arguments from the scope by the parameter's type.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import login.viewmodel.jobs.ClassesViewModel

internal object ClassesViewModelFactory :
    Function2<Scope, ParametersHolder, ClassesViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ClassesViewModel =
        ClassesViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
