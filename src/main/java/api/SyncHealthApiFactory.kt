/*
 * Provides SyncHealthApi by letting the scope's Retrofit implement the interface, so its requests
 * follow that Retrofit's base URL, client and converters.
 */
package api

import health.SyncHealthApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope

class SyncHealthApiFactory : Lambda<SyncHealthApi>(2), Function2<Scope, ParametersHolder, SyncHealthApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): SyncHealthApi {
		return module.get<Retrofit>().create<SyncHealthApi>(SyncHealthApi::class.java)
	}
	companion object {
		@JvmField
		val instance: SyncHealthApiFactory = SyncHealthApiFactory()
	}
}
