package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope
import services.AdsApi

class AdsApiFactory : Lambda<AdsApi>(2), Function2<FactoryScope<*>, ParametersHolder, AdsApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): AdsApi {
		// AdsApi must stay an interface; Retrofit.create rejects classes with
		// IllegalArgumentException at this call.
		return module.get<Retrofit>(null, Retrofit::class, null).create<AdsApi>(AdsApi::class.java)
	}
	companion object {
		@JvmField
		val instance: AdsApiFactory = AdsApiFactory()
	}
}
