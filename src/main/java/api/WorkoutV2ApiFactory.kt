package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope
import workout.api.WorkoutV2Api

class WorkoutV2ApiFactory : Lambda<WorkoutV2Api>(2), Function2<FactoryScope<*>, ParametersHolder, WorkoutV2Api> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): WorkoutV2Api {
		// The Retrofit dependency is resolved first; create then builds the WorkoutV2Api proxy
		// from its configuration.
		return module.get<Retrofit>(null, Retrofit::class, null).create<WorkoutV2Api>(WorkoutV2Api::class.java)
	}
	companion object {
		@JvmField
		val instance: WorkoutV2ApiFactory = WorkoutV2ApiFactory()
	}
}
