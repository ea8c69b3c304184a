/*
 * Generates WorkoutV2Api through the scope's Retrofit and returns it. The static instance lets the
 * same factory object be registered from Kotlin or Java.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import workout.api.WorkoutV2Api

class WorkoutV2ApiFactory : Lambda<WorkoutV2Api>(2), Function2<Scope, ParametersHolder, WorkoutV2Api> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): WorkoutV2Api {
		return module.get<Retrofit>().create<WorkoutV2Api>(WorkoutV2Api::class.java)
	}
	companion object {
		@JvmField
		val instance: WorkoutV2ApiFactory = WorkoutV2ApiFactory()
	}
}
