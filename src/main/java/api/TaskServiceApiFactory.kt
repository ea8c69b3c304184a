/*
 * Creates TaskServiceApi through the Retrofit that Koin finds in the given scope and returns it
 * directly, with no client, interceptor or URL of its own.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import services.TaskServiceApi

class TaskServiceApiFactory : Lambda<TaskServiceApi>(2), Function2<Scope, ParametersHolder, TaskServiceApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): TaskServiceApi {
		return module.get<Retrofit>().create<TaskServiceApi>(TaskServiceApi::class.java)
	}
	companion object {
		@JvmField
		val instance: TaskServiceApiFactory = TaskServiceApiFactory()
	}
}
