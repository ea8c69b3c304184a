package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import login.viewmodel.jobs.ProgressViewModel

/**
 * Supplies ProgressViewModel. Its six arguments are fetched from the scope by type, and a type
 * with no binding fails at creation.
 */
internal object ProgressViewModelFactory :
    Function2<Scope, ParametersHolder, ProgressViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ProgressViewModel =
        ProgressViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
