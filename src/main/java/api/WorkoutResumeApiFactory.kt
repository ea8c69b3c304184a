package api

import fitness.api.WorkoutResumeApi
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope

class WorkoutResumeApiFactory : Lambda<WorkoutResumeApi>(2), Function2<FactoryScope<*>, ParametersHolder, WorkoutResumeApi> {
	/**
	 * Retrofit.create accepts only interfaces, so WorkoutResumeApi must stay an interface or this
	 * call throws at runtime.
	 */
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): WorkoutResumeApi {
		return module.get<Retrofit>(null, Retrofit::class, null).create<WorkoutResumeApi>(WorkoutResumeApi::class.java)
	}
	companion object {
		@JvmField
		val instance: WorkoutResumeApiFactory = WorkoutResumeApiFactory()
	}
}
