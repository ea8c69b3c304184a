/*
 * Builds VerifyViewModel from three scope lookups. AppModuleConfig also declares this type through
 * a lambda that makes the same three lookups.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import login.viewmodel.jobs.VerifyViewModel

internal object MembershipViewModelFactory :
    Function2<Scope, ParametersHolder, VerifyViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): VerifyViewModel =
        VerifyViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
