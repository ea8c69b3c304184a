package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope
import servicelist.ServicesApi

class ServicesApiFactory : Lambda<ServicesApi>(2), Function2<FactoryScope<*>, ParametersHolder, ServicesApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): ServicesApi {
		// Resolves Retrofit, then returns a ServicesApi proxy whose requests use that Retrofit's
		// client and converters.
		return module.get<Retrofit>(null, Retrofit::class, null).create<ServicesApi>(ServicesApi::class.java)
	}
	companion object {
		@JvmField
		val instance: ServicesApiFactory = ServicesApiFactory()
	}
}
