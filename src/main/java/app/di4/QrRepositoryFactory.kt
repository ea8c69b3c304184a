/*
 * Builds a new LoginRepository on every invocation from five values obtained through scope.a:
 * Context, LoginApi, ProfileStore, PreferencesHolder and AuthStore.
 */
package app.di4

import android.content.Context
import app.api.LoginApi
import storage.AuthStore
import storage.PreferencesHolder
import storage.ProfileStore
import repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object QrRepositoryFactory : Function2<Scope, ParametersHolder, LoginRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginRepository {
        // ProfileStore comes before PreferencesHolder here, matching the constructor's positional
        // order.
        return LoginRepository(scope.a(null, Context::class, null), scope.a(null, LoginApi::class, null), scope.a(null, ProfileStore::class, null), scope.a(null, PreferencesHolder::class, null), scope.a(null, AuthStore::class, null))
    }
}
