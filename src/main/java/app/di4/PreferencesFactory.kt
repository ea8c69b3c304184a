/*
 * Builds NotificationPreferences from one scope lookup. As a Koin factory, it yields a fresh
 * instance every time it is requested.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.NotificationPreferences

internal object PreferencesFactory :
    Function2<Scope, ParametersHolder, NotificationPreferences> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NotificationPreferences =
        NotificationPreferences(scope.get())
}
