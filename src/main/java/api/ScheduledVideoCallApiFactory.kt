package api

import chat.api.ScheduledVideoCallApi
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope

/**
 * Factory for ScheduledVideoCallApi: every invoke builds a new Retrofit proxy from whichever
 * Retrofit the scope resolves by class.
 */
class ScheduledVideoCallApiFactory : Lambda<ScheduledVideoCallApi>(2), Function2<FactoryScope<*>, ParametersHolder, ScheduledVideoCallApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): ScheduledVideoCallApi {
		return module.get<Retrofit>(null, Retrofit::class, null).create<ScheduledVideoCallApi>(ScheduledVideoCallApi::class.java)
	}
	companion object {
		@JvmField
		val instance: ScheduledVideoCallApiFactory = ScheduledVideoCallApiFactory()
	}
}
