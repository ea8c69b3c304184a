/*
 * Supplies CustomAppApi for injection by asking the scope for Retrofit and letting Retrofit
 * generate the interface implementation when invoke runs.
 */
package api

import custom.api.CustomAppApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope

class CustomAppApiFactory : Lambda<CustomAppApi>(2), Function2<Scope, ParametersHolder, CustomAppApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): CustomAppApi {
		return module.get<Retrofit>().create<CustomAppApi>(CustomAppApi::class.java)
	}
	companion object {
		/**
		 * One instance can serve repeated resolutions because the class holds no state.
		 */
		@JvmField
		val instance: CustomAppApiFactory = CustomAppApiFactory()
	}
}
