/*
 * Builds a new CentersRepository on each call, in the shape of a Koin definition, from six values
 * obtained through scope.a, one for each constructor parameter type.
 */
package app.di4

import android.content.Context
import app.api.CentersApi
import storage.CenterPreferences
import storage.PreferencesHolder
import repository.CentersRepository
import repository.LoginRepository
import repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccessRepositoryFactory : Function2<Scope, ParametersHolder, CentersRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CentersRepository {
        // Arguments are positional and follow the constructor's order: Context, CentersApi,
        // PreferencesHolder, CenterPreferences, LoginRepository, SettingsRepository.
        return CentersRepository(scope.a(null, Context::class, null), scope.a(null, CentersApi::class, null), scope.a(null, PreferencesHolder::class, null), scope.a(null, CenterPreferences::class, null), scope.a(null, LoginRepository::class, null), scope.a(null, SettingsRepository::class, null))
    }
}
