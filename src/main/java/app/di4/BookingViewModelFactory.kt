/*
 * Builds TermsConditionsViewModel, which AppModuleConfig registers as a view model. All five of
 * its arguments are resolved from the container by their declared parameter types.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import login.viewmodel.jobs.TermsConditionsViewModel

internal object BookingViewModelFactory :
    Function2<Scope, ParametersHolder, TermsConditionsViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TermsConditionsViewModel =
        TermsConditionsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
