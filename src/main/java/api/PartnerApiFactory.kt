package api

import app.partner.api.PartnerApi
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope

/**
 * PartnerApi factory with no fields; the companion holds one shared instance, exposed as a static
 * field.
 */
class PartnerApiFactory : Lambda<PartnerApi>(2), Function2<FactoryScope<*>, ParametersHolder, PartnerApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): PartnerApi {
		return module.get<Retrofit>(null, Retrofit::class, null).create<PartnerApi>(PartnerApi::class.java)
	}
	companion object {
		@JvmField
		val instance: PartnerApiFactory = PartnerApiFactory()
	}
}
