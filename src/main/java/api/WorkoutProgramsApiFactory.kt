package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope
import workout.api.WorkoutProgramsApi

class WorkoutProgramsApiFactory : Lambda<WorkoutProgramsApi>(2), Function2<FactoryScope<*>, ParametersHolder, WorkoutProgramsApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): WorkoutProgramsApi {
		// WorkoutProgramsApi is created from the scope's Retrofit each time; a different Retrofit
		// binding changes its client and converters.
		return module.get<Retrofit>(null, Retrofit::class, null).create<WorkoutProgramsApi>(WorkoutProgramsApi::class.java)
	}
	companion object {
		@JvmField
		val instance: WorkoutProgramsApiFactory = WorkoutProgramsApiFactory()
	}
}
