package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope
import services.HealthTestApi

class HealthTestApiFactory : Lambda<HealthTestApi>(2), Function2<FactoryScope<*>, ParametersHolder, HealthTestApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): HealthTestApi {
		// HealthTestApi is not cached here; each invoke yields a distinct proxy from
		// Retrofit.create on the scope's Retrofit.
		return module.get<Retrofit>(null, Retrofit::class, null).create<HealthTestApi>(HealthTestApi::class.java)
	}
	companion object {
		@JvmField
		val instance: HealthTestApiFactory = HealthTestApiFactory()
	}
}
