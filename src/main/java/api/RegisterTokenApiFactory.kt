/*
 * Creates RegisterTokenApi from the Retrofit in the Koin scope. Each invocation calls
 * Retrofit.create again and returns a new proxy object.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import services.RegisterTokenApi

class RegisterTokenApiFactory : Lambda<RegisterTokenApi>(2), Function2<Scope, ParametersHolder, RegisterTokenApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): RegisterTokenApi {
		return module.get<Retrofit>().create<RegisterTokenApi>(RegisterTokenApi::class.java)
	}
	companion object {
		@JvmField
		val instance: RegisterTokenApiFactory = RegisterTokenApiFactory()
	}
}
