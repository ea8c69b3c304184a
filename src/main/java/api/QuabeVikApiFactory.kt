package api

import auth.Authentication2FaApi
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope

class QuabeVikApiFactory : Lambda<Authentication2FaApi>(2), Function2<FactoryScope<*>, ParametersHolder, Authentication2FaApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): Authentication2FaApi {
		// Authentication2FaApi requests run through the client, converters and call adapters of
		// the Retrofit this factory resolves by class.
		return module.get<Retrofit>(null, Retrofit::class, null).create<Authentication2FaApi>(Authentication2FaApi::class.java)
	}
	companion object {
		@JvmField
		val instance: QuabeVikApiFactory = QuabeVikApiFactory()
	}
}
