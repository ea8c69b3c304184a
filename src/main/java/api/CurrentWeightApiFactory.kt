/*
 * Turns the Retrofit held in the Koin scope into a CurrentWeightApi implementation. The arity
 * passed to Lambda matches the two invoke arguments.
 */
package api

import fitness.api.CurrentWeightApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope

class CurrentWeightApiFactory : Lambda<CurrentWeightApi>(2), Function2<Scope, ParametersHolder, CurrentWeightApi> {
	/**
	 * Koin throws if no Retrofit definition can be reached from this scope.
	 */
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): CurrentWeightApi {
		return module.get<Retrofit>().create<CurrentWeightApi>(CurrentWeightApi::class.java)
	}
	companion object {
		@JvmField
		val instance: CurrentWeightApiFactory = CurrentWeightApiFactory()
	}
}
