/*
 * Builds a new SettingsRepository on every invocation from six values obtained through scope.a,
 * one for each constructor parameter type.
 */
package app.di4

import android.content.Context
import app.api.ApiService
import app.api.SettingsApi
import app.preferences.AppPreferences
import storage.NotificationPreferences
import storage.PreferencesHolder
import repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsRepositoryFactory : Function2<Scope, ParametersHolder, SettingsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsRepository {
        // The ApiService passed here is app.api.ApiService, and the six arguments follow the
        // constructor's positional order.
        return SettingsRepository(scope.a(null, Context::class, null), scope.a(null, SettingsApi::class, null), scope.a(null, PreferencesHolder::class, null), scope.a(null, NotificationPreferences::class, null), scope.a(null, AppPreferences::class, null), scope.a(null, ApiService::class, null))
        }
}
