/*
 * Builds ProfileStore from one type-matched scope lookup, anew on each request, as registered in
 * AppModuleConfig.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.ProfileStore

internal object ProfileFactory :
    Function2<Scope, ParametersHolder, ProfileStore> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ProfileStore =
        ProfileStore(scope.get())
}
