package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope
import services.ExternalAppsApi

class ExternalAppsApiFactory : Lambda<ExternalAppsApi>(2), Function2<FactoryScope<*>, ParametersHolder, ExternalAppsApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): ExternalAppsApi {
		// create() performs no network I/O; ExternalAppsApi requests go out only through its
		// methods, using the resolved Retrofit's setup.
		return module.get<Retrofit>(null, Retrofit::class, null).create<ExternalAppsApi>(ExternalAppsApi::class.java)
	}
	companion object {
		@JvmField
		val instance: ExternalAppsApiFactory = ExternalAppsApiFactory()
	}
}
