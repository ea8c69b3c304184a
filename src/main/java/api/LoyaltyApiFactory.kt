package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import loyalty.LoyaltyApi
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope

class LoyaltyApiFactory : Lambda<LoyaltyApi>(2), Function2<FactoryScope<*>, ParametersHolder, LoyaltyApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): LoyaltyApi {
		// LoyaltyApi must remain an interface, since Retrofit.create throws
		// IllegalArgumentException for anything else.
		return module.get<Retrofit>(null, Retrofit::class, null).create<LoyaltyApi>(LoyaltyApi::class.java)
	}
	companion object {
		@JvmField
		val instance: LoyaltyApiFactory = LoyaltyApiFactory()
	}
}
