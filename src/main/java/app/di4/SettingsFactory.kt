/*
 * Builds CenterPreferences from one scope lookup. AppModuleConfig registers it as a factory, so no
 * instance is shared.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.CenterPreferences

internal object SettingsFactory :
    Function2<Scope, ParametersHolder, CenterPreferences> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CenterPreferences =
        CenterPreferences(scope.get())
}
