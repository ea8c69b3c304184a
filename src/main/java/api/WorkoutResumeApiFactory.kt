/*
 * Creates WorkoutResumeApi from the Retrofit in the calling Koin scope, so its requests share the
 * HTTP client and converters configured on that Retrofit.
 */
package api

import fitness.api.WorkoutResumeApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope

class WorkoutResumeApiFactory : Lambda<WorkoutResumeApi>(2), Function2<Scope, ParametersHolder, WorkoutResumeApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): WorkoutResumeApi {
		return module.get<Retrofit>().create<WorkoutResumeApi>(WorkoutResumeApi::class.java)
	}
	companion object {
		@JvmField
		val instance: WorkoutResumeApiFactory = WorkoutResumeApiFactory()
	}
}
