/*
 * Supplies QRLifefitnessApi by resolving Retrofit from the Koin scope and generating the
 * interface. If the scope has no Retrofit definition, Koin throws instead of returning.
 */
package api

import kotlin.jvm.internal.Lambda
import machine.QRLifefitnessApi
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope

class QRLifefitnessApiFactory : Lambda<QRLifefitnessApi>(2), Function2<Scope, ParametersHolder, QRLifefitnessApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): QRLifefitnessApi {
		return module.get<Retrofit>().create<QRLifefitnessApi>(QRLifefitnessApi::class.java)
	}
	companion object {
		@JvmField
		val instance: QRLifefitnessApiFactory = QRLifefitnessApiFactory()
	}
}
