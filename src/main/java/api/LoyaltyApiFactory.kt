/*
 * Creates the LoyaltyApi service interface through the Retrofit registered in Koin, as a
 * two-argument function that Koin can call as a definition.
 */
package api

import kotlin.jvm.internal.Lambda
import loyalty.LoyaltyApi
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope

class LoyaltyApiFactory : Lambda<LoyaltyApi>(2), Function2<Scope, ParametersHolder, LoyaltyApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): LoyaltyApi {
		return module.get<Retrofit>().create<LoyaltyApi>(LoyaltyApi::class.java)
	}
	companion object {
		@JvmField
		val instance: LoyaltyApiFactory = LoyaltyApiFactory()
	}
}
