package api

import fitness.api.CurrentWeightApi
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope

class CurrentWeightApiFactory : Lambda<CurrentWeightApi>(2), Function2<FactoryScope<*>, ParametersHolder, CurrentWeightApi> {
	/**
	 * Each invoke calls create again and returns a fresh CurrentWeightApi proxy from this factory
	 * rather than a cached one.
	 */
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): CurrentWeightApi {
		return module.get<Retrofit>(null, Retrofit::class, null).create<CurrentWeightApi>(CurrentWeightApi::class.java)
	}
	companion object {
		@JvmField
		val instance: CurrentWeightApiFactory = CurrentWeightApiFactory()
	}
}
