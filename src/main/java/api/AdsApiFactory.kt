/*
 * Resolves the shared Retrofit from the Koin scope and returns a generated AdsApi client, in the
 * shape of a two-argument Koin definition function.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import services.AdsApi

class AdsApiFactory : Lambda<AdsApi>(2), Function2<Scope, ParametersHolder, AdsApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): AdsApi {
		return module.get<Retrofit>().create<AdsApi>(AdsApi::class.java)
	}
	companion object {
		@JvmField
		val instance: AdsApiFactory = AdsApiFactory()
	}
}
