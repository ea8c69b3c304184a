/*
 * Gives Koin an OptionsMenuApi created from the scoped Retrofit. Any headers or interceptors come
 * only from the client that Retrofit was built with.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import services.OptionsMenuApi

class OptionsMenuApiFactory : Lambda<OptionsMenuApi>(2), Function2<Scope, ParametersHolder, OptionsMenuApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): OptionsMenuApi {
		return module.get<Retrofit>().create<OptionsMenuApi>(OptionsMenuApi::class.java)
	}
	companion object {
		@JvmField
		val instance: OptionsMenuApiFactory = OptionsMenuApiFactory()
	}
}
