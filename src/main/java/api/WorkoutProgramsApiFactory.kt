/*
 * Supplies WorkoutProgramsApi by asking the scoped Retrofit to implement the interface. Retrofit
 * requires an interface here and throws IllegalArgumentException for any other type.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import workout.api.WorkoutProgramsApi

class WorkoutProgramsApiFactory : Lambda<WorkoutProgramsApi>(2), Function2<Scope, ParametersHolder, WorkoutProgramsApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): WorkoutProgramsApi {
		return module.get<Retrofit>().create<WorkoutProgramsApi>(WorkoutProgramsApi::class.java)
	}
	companion object {
		@JvmField
		val instance: WorkoutProgramsApiFactory = WorkoutProgramsApiFactory()
	}
}
