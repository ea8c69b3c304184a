/*
 * Creates the ExternalAppsApi client from the scoped Retrofit each time Koin invokes this factory.
 * Whether that happens once or repeatedly depends on how the definition is registered.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import services.ExternalAppsApi

class ExternalAppsApiFactory : Lambda<ExternalAppsApi>(2), Function2<Scope, ParametersHolder, ExternalAppsApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): ExternalAppsApi {
		return module.get<Retrofit>().create<ExternalAppsApi>(ExternalAppsApi::class.java)
	}
	companion object {
		@JvmField
		val instance: ExternalAppsApiFactory = ExternalAppsApiFactory()
	}
}
