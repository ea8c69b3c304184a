package api

import health.SyncHealthApi
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope

/**
 * Holds no state of its own, so concurrent invokes share only the scope and the Retrofit it
 * returns.
 */
class SyncHealthApiFactory : Lambda<SyncHealthApi>(2), Function2<FactoryScope<*>, ParametersHolder, SyncHealthApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): SyncHealthApi {
		return module.get<Retrofit>(null, Retrofit::class, null).create<SyncHealthApi>(SyncHealthApi::class.java)
	}
	companion object {
		@JvmField
		val instance: SyncHealthApiFactory = SyncHealthApiFactory()
	}
}
