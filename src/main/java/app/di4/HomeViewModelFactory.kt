/*
 * Builds home.HomeViewModel, imported under the alias HomeViewModelState, which renames it only in
 * this file. The four constructor arguments come from the scope by type.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import home.HomeViewModel as HomeViewModelState

internal object HomeViewModelFactory :
    Function2<Scope, ParametersHolder, HomeViewModelState> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): HomeViewModelState =
        HomeViewModelState(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
