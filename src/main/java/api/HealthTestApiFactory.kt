/*
 * Returns a HealthTestApi generated by the Retrofit found in the Koin scope. The factory itself
 * keeps no state between calls.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import services.HealthTestApi

class HealthTestApiFactory : Lambda<HealthTestApi>(2), Function2<Scope, ParametersHolder, HealthTestApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): HealthTestApi {
		return module.get<Retrofit>().create<HealthTestApi>(HealthTestApi::class.java)
	}
	companion object {
		@JvmField
		val instance: HealthTestApiFactory = HealthTestApiFactory()
	}
}
