/*
 * Builds ApiService from two container lookups, each resolved by its constructor parameter's type.
 * AppModuleConfig registers the result as a single.
 */
package app.di4

import api.ApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiServiceFactory :
    Function2<Scope, ParametersHolder, ApiService> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ApiService =
        ApiService(scope.get(), scope.get())
}
