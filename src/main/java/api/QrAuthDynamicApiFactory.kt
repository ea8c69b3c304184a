package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import qrauth.QrAuthDynamicApi
import retrofit2.Retrofit
import scope.FactoryScope

/**
 * Produces QrAuthDynamicApi from the scope's Retrofit; the companion exposes one shared instance
 * of this stateless factory.
 */
class QrAuthDynamicApiFactory : Lambda<QrAuthDynamicApi>(2), Function2<FactoryScope<*>, ParametersHolder, QrAuthDynamicApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): QrAuthDynamicApi {
		return module.get<Retrofit>(null, Retrofit::class, null).create<QrAuthDynamicApi>(QrAuthDynamicApi::class.java)
	}
	companion object {
		@JvmField
		val instance: QrAuthDynamicApiFactory = QrAuthDynamicApiFactory()
	}
}
