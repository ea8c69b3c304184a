/*
 * Despite the class name, returns an Authentication2FaApi, created by the Retrofit resolved from
 * the Koin scope through a two-argument Koin-style function.
 */
package api

import auth.Authentication2FaApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope

class QuabeVikApiFactory : Lambda<Authentication2FaApi>(2), Function2<Scope, ParametersHolder, Authentication2FaApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): Authentication2FaApi {
		return module.get<Retrofit>().create<Authentication2FaApi>(Authentication2FaApi::class.java)
	}
	companion object {
		@JvmField
		val instance: QuabeVikApiFactory = QuabeVikApiFactory()
	}
}
