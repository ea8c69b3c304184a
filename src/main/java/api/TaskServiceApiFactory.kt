package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope
import services.TaskServiceApi

class TaskServiceApiFactory : Lambda<TaskServiceApi>(2), Function2<FactoryScope<*>, ParametersHolder, TaskServiceApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): TaskServiceApi {
		// Returns a Retrofit proxy for TaskServiceApi; the interface declares the endpoints, the
		// resolved Retrofit supplies transport.
		return module.get<Retrofit>(null, Retrofit::class, null).create<TaskServiceApi>(TaskServiceApi::class.java)
	}
	companion object {
		@JvmField
		val instance: TaskServiceApiFactory = TaskServiceApiFactory()
	}
}
