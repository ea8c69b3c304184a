/*
 * Returns a QrAuthDynamicApi created by the Retrofit that the current Koin scope resolves,
 * packaged as a stateless two-argument function.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import qrauth.QrAuthDynamicApi
import retrofit2.Retrofit
import org.koin.core.scope.Scope

class QrAuthDynamicApiFactory : Lambda<QrAuthDynamicApi>(2), Function2<Scope, ParametersHolder, QrAuthDynamicApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): QrAuthDynamicApi {
		return module.get<Retrofit>().create<QrAuthDynamicApi>(QrAuthDynamicApi::class.java)
	}
	companion object {
		/**
		 * Java code reaches this as a static field.
		 */
		@JvmField
		val instance: QrAuthDynamicApiFactory = QrAuthDynamicApiFactory()
	}
}
