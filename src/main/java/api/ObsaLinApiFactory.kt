package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import obsalin.api.ObsaLinApi

class ObsaLinApiFactory : Lambda<ObsaLinApi>(2), Function2<Scope, ParametersHolder, ObsaLinApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): ObsaLinApi {
		// ObsaLinApi must remain an interface, because Retrofit.create throws
		// IllegalArgumentException for any other type passed here.
		return module.get<Retrofit>().create<ObsaLinApi>(ObsaLinApi::class.java)
	}
	companion object {
		@JvmField
		val instance: ObsaLinApiFactory = ObsaLinApiFactory()
	}
}
