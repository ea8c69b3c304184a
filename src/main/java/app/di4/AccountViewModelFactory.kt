/*
 * Builds AccountViewModel for Koin. The object's Function2 shape matches a Koin definition, so it
 * can be registered without a lambda.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import login.viewmodel.jobs.AccountViewModel

internal object AccountViewModelFactory :
    Function2<Scope, ParametersHolder, AccountViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AccountViewModel =
        AccountViewModel(scope.get())
}
