/*
 * Wraps creation of the PollsApi Retrofit proxy in a Koin-compatible function object, which reads
 * Retrofit from the scope on each call.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import polls.PollsApi
import retrofit2.Retrofit
import org.koin.core.scope.Scope

class PollsApiFactory : Lambda<PollsApi>(2), Function2<Scope, ParametersHolder, PollsApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): PollsApi {
		return module.get<Retrofit>().create<PollsApi>(PollsApi::class.java)
	}
	companion object {
		@JvmField
		val instance: PollsApiFactory = PollsApiFactory()
	}
}
