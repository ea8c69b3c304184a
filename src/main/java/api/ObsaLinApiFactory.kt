package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope
import obsalin.api.ObsaLinApi

class ObsaLinApiFactory : Lambda<ObsaLinApi>(2), Function2<FactoryScope<*>, ParametersHolder, ObsaLinApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): ObsaLinApi {
		// ObsaLinApi must remain an interface, because Retrofit.create throws
		// IllegalArgumentException for any other type passed here.
		return module.get<Retrofit>(null, Retrofit::class, null).create<ObsaLinApi>(ObsaLinApi::class.java)
	}
	companion object {
		@JvmField
		val instance: ObsaLinApiFactory = ObsaLinApiFactory()
	}
}
