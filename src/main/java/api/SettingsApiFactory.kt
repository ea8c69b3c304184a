/*
 * Returns a SettingsApi generated by the Koin-scoped Retrofit. As a plain function value, it can
 * be passed wherever Koin expects a definition.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import services.SettingsApi

class SettingsApiFactory : Lambda<SettingsApi>(2), Function2<Scope, ParametersHolder, SettingsApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): SettingsApi {
		return module.get<Retrofit>().create<SettingsApi>(SettingsApi::class.java)
	}
	companion object {
		@JvmField
		val instance: SettingsApiFactory = SettingsApiFactory()
	}
}
