/*
 * Builds TrainingApi from the scope's Retrofit. The Lambda arity of two matches the Scope and
 * ParametersHolder arguments that Koin definitions receive.
 */
package api

import app.api.TrainingApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope

class TrainingApiFactory : Lambda<TrainingApi>(2), Function2<Scope, ParametersHolder, TrainingApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): TrainingApi {
		return module.get<Retrofit>().create<TrainingApi>(TrainingApi::class.java)
	}
	companion object {
		@JvmField
		val instance: TrainingApiFactory = TrainingApiFactory()
	}
}
