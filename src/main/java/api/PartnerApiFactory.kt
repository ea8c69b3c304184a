/*
 * Resolves Retrofit in the supplied Koin scope and returns its generated PartnerApi, so the API
 * shares whatever client and base URL that scope provides.
 */
package api

import app.partner.api.PartnerApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope

class PartnerApiFactory : Lambda<PartnerApi>(2), Function2<Scope, ParametersHolder, PartnerApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): PartnerApi {
		return module.get<Retrofit>().create<PartnerApi>(PartnerApi::class.java)
	}
	companion object {
		@JvmField
		val instance: PartnerApiFactory = PartnerApiFactory()
	}
}
