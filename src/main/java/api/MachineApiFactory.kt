package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import machine.MachineApi
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope

class MachineApiFactory : Lambda<MachineApi>(2), Function2<FactoryScope<*>, ParametersHolder, MachineApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): MachineApi {
		// MachineApi is built through the same Retrofit lookup that every other API factory here
		// uses.
		return module.get<Retrofit>(null, Retrofit::class, null).create<MachineApi>(MachineApi::class.java)
	}
	companion object {
		@JvmField
		val instance: MachineApiFactory = MachineApiFactory()
	}
}
