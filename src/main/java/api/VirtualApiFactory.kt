/*
 * Returns a VirtualApi created by the Retrofit resolved from the Koin scope, wrapped in a
 * stateless function object exposed through a static companion field.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import services.VirtualApi

class VirtualApiFactory : Lambda<VirtualApi>(2), Function2<Scope, ParametersHolder, VirtualApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): VirtualApi {
		return module.get<Retrofit>().create<VirtualApi>(VirtualApi::class.java)
	}
	companion object {
		@JvmField
		val instance: VirtualApiFactory = VirtualApiFactory()
	}
}
