/*
 * Derives a variant of the shared Retrofit whose client adds a SessionHeaderInterceptor, then
 * creates ServicesApi from that variant.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import servicelist.ServicesApi

class ServicesApiFactory : Lambda<ServicesApi>(2), Function2<Scope, ParametersHolder, ServicesApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): ServicesApi {
		// The newBuilder copies leave the shared Retrofit and OkHttpClient unchanged. The added
		// interceptor runs after the existing application interceptors.
		return module.get<Retrofit>().newBuilder().client(module.get<okhttp3.OkHttpClient>().newBuilder().addInterceptor(app.services.SessionHeaderInterceptor(module.get())).build()).build().create<ServicesApi>(ServicesApi::class.java)
	}
	companion object {
		@JvmField
		val instance: ServicesApiFactory = ServicesApiFactory()
	}
}
