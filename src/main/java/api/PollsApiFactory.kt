package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import polls.PollsApi
import retrofit2.Retrofit
import scope.FactoryScope

class PollsApiFactory : Lambda<PollsApi>(2), Function2<FactoryScope<*>, ParametersHolder, PollsApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): PollsApi {
		// PollsApi is produced per invoke with Retrofit.create; the interface annotations decide
		// paths and HTTP methods.
		return module.get<Retrofit>(null, Retrofit::class, null).create<PollsApi>(PollsApi::class.java)
	}
	companion object {
		@JvmField
		val instance: PollsApiFactory = PollsApiFactory()
	}
}
