/*
 * Builds FavoritesStore from one scope lookup. It is registered as a factory, so each request gets
 * a new store.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.FavoritesStore

internal object FavoritesFactory :
    Function2<Scope, ParametersHolder, FavoritesStore> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FavoritesStore =
        FavoritesStore(scope.get())
}
