/*
 * Resolves Retrofit from the Koin scope and creates a SignUpApi proxy, returning it through a
 * two-argument function object.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope


class SignUpApiFactory : Lambda<SignUpApi>(2), Function2<Scope, ParametersHolder, SignUpApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): SignUpApi {
		return module.get<Retrofit>().create<SignUpApi>(SignUpApi::class.java)
	}
	companion object {
		@JvmField
		val instance: SignUpApiFactory = SignUpApiFactory()
	}
}
