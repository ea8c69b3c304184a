/*
 * Builds ContactViewModel from two scope lookups, matched by constructor parameter type, whenever
 * its view model definition is requested.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import login.viewmodel.jobs.ContactViewModel

internal object ContactViewModelFactory :
    Function2<Scope, ParametersHolder, ContactViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ContactViewModel =
        ContactViewModel(
            scope.get(),
            scope.get()
        )
}
