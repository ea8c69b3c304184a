package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope
import services.RegisterTokenApi

class RegisterTokenApiFactory : Lambda<RegisterTokenApi>(2), Function2<FactoryScope<*>, ParametersHolder, RegisterTokenApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): RegisterTokenApi {
		// Produces RegisterTokenApi; it shares whatever HTTP client, converters and call adapters
		// the resolved Retrofit was built with.
		return module.get<Retrofit>(null, Retrofit::class, null).create<RegisterTokenApi>(RegisterTokenApi::class.java)
	}
	companion object {
		@JvmField
		val instance: RegisterTokenApiFactory = RegisterTokenApiFactory()
	}
}
