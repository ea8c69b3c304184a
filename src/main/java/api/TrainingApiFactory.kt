package api

import app.api.TrainingApi
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope

class TrainingApiFactory : Lambda<TrainingApi>(2), Function2<FactoryScope<*>, ParametersHolder, TrainingApi> {
	/**
	 * Builds a TrainingApi by calling Retrofit.create on every invoke; the Retrofit comes from the
	 * scope by class.
	 */
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): TrainingApi {
		return module.get<Retrofit>(null, Retrofit::class, null).create<TrainingApi>(TrainingApi::class.java)
	}
	companion object {
		@JvmField
		val instance: TrainingApiFactory = TrainingApiFactory()
	}
}
