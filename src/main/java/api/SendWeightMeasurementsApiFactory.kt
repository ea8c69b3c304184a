/*
 * Generates SendWeightMeasurementsApi from the scope's Retrofit, so requests use that instance's
 * base URL and converters. The companion holds one stateless factory object for registration.
 */
package api

import health.SendWeightMeasurementsApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope

class SendWeightMeasurementsApiFactory : Lambda<SendWeightMeasurementsApi>(2), Function2<Scope, ParametersHolder, SendWeightMeasurementsApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): SendWeightMeasurementsApi {
		return module.get<Retrofit>().create<SendWeightMeasurementsApi>(SendWeightMeasurementsApi::class.java)
	}
	companion object {
		@JvmField
		val instance: SendWeightMeasurementsApiFactory = SendWeightMeasurementsApiFactory()
	}
}
