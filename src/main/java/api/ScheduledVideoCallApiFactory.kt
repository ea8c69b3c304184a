/*
 * Exposes ScheduledVideoCallApi to dependency injection. Koin calls invoke with the requesting
 * scope, which provides the Retrofit that generates the interface's HTTP implementation.
 */
package api

import chat.api.ScheduledVideoCallApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope

class ScheduledVideoCallApiFactory : Lambda<ScheduledVideoCallApi>(2), Function2<Scope, ParametersHolder, ScheduledVideoCallApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): ScheduledVideoCallApi {
		return module.get<Retrofit>().create<ScheduledVideoCallApi>(ScheduledVideoCallApi::class.java)
	}
	companion object {
		@JvmField
		val instance: ScheduledVideoCallApiFactory = ScheduledVideoCallApiFactory()
	}
}
