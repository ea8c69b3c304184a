/*
 * Produces a HealthPermissionApi for Koin. The Scope supplies Retrofit, and the proxy inherits
 * that Retrofit's base URL, client and converters.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import services.HealthPermissionApi

class HealthPermissionApiFactory : Lambda<HealthPermissionApi>(2), Function2<Scope, ParametersHolder, HealthPermissionApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): HealthPermissionApi {
		return module.get<Retrofit>().create<HealthPermissionApi>(HealthPermissionApi::class.java)
	}
	companion object {
		@JvmField
		val instance: HealthPermissionApiFactory = HealthPermissionApiFactory()
	}
}
