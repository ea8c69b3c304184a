package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope
import services.HealthPermissionApi

class HealthPermissionApiFactory : Lambda<HealthPermissionApi>(2), Function2<FactoryScope<*>, ParametersHolder, HealthPermissionApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): HealthPermissionApi {
		// Resolves Retrofit by class with both other lookup arguments null, then turns
		// HealthPermissionApi into a callable proxy.
		return module.get<Retrofit>(null, Retrofit::class, null).create<HealthPermissionApi>(HealthPermissionApi::class.java)
	}
	companion object {
		@JvmField
		val instance: HealthPermissionApiFactory = HealthPermissionApiFactory()
	}
}
