/*
 * Hands Koin a MachineApi built by the scope's Retrofit. Unless that Retrofit validates eagerly, a
 * bad method annotation shows up on the method's first call rather than here.
 */
package api

import kotlin.jvm.internal.Lambda
import machine.MachineApi
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope

class MachineApiFactory : Lambda<MachineApi>(2), Function2<Scope, ParametersHolder, MachineApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): MachineApi {
		return module.get<Retrofit>().create<MachineApi>(MachineApi::class.java)
	}
	companion object {
		@JvmField
		val instance: MachineApiFactory = MachineApiFactory()
	}
}
