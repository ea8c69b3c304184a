/*
 * Koin definition that builds a ContextSettingsDataSource from the Android Context and
 * SettingsRepository resolved in the requesting scope, ignoring injected parameters.
 */
package app.di.modules

import android.content.Context
import repository.SettingsRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import videocall.ContextSettingsDataSource

internal object ContextDataSourceDef :
    Lambda<ContextSettingsDataSource>(2),
    Function2<Scope, ParametersHolder, ContextSettingsDataSource> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): ContextSettingsDataSource {
        // Context is resolved like any other binding, so one must be registered in Koin.
        return ContextSettingsDataSource(
            context = scope.get<Context>(),
            settingsRepository = scope.get<SettingsRepository>(),
        )
    }
}
