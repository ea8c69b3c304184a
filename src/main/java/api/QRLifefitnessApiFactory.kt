package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import machine.QRLifefitnessApi
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope

class QRLifefitnessApiFactory : Lambda<QRLifefitnessApi>(2), Function2<FactoryScope<*>, ParametersHolder, QRLifefitnessApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): QRLifefitnessApi {
		// QRLifefitnessApi is resolved the same way as MachineApi: Retrofit from the scope, then
		// create on the interface.
		return module.get<Retrofit>(null, Retrofit::class, null).create<QRLifefitnessApi>(QRLifefitnessApi::class.java)
	}
	companion object {
		@JvmField
		val instance: QRLifefitnessApiFactory = QRLifefitnessApiFactory()
	}
}
