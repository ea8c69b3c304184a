package api

import health.SendWeightMeasurementsApi
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope

class SendWeightMeasurementsApiFactory : Lambda<SendWeightMeasurementsApi>(2), Function2<FactoryScope<*>, ParametersHolder, SendWeightMeasurementsApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): SendWeightMeasurementsApi {
		// Each invoke resolves Retrofit again before create, so the returned
		// SendWeightMeasurementsApi reflects whichever Retrofit the scope returns at that moment.
		return module.get<Retrofit>(null, Retrofit::class, null).create<SendWeightMeasurementsApi>(SendWeightMeasurementsApi::class.java)
	}
	companion object {
		@JvmField
		val instance: SendWeightMeasurementsApiFactory = SendWeightMeasurementsApiFactory()
	}
}
