/*
 * Builds AuthStore for Koin as a per-lookup factory, resolving its one argument by type.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.AuthStore

internal object AuthFactory :
    Function2<Scope, ParametersHolder, AuthStore> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AuthStore =
        AuthStore(scope.get())
}
