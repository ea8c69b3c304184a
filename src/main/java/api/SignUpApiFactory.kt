package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope
import signup.SignUpApi

class SignUpApiFactory : Lambda<SignUpApi>(2), Function2<FactoryScope<*>, ParametersHolder, SignUpApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): SignUpApi {
		// SignUpApi is created fresh from the scope's Retrofit; no instance is kept between
		// invokes of this factory.
		return module.get<Retrofit>(null, Retrofit::class, null).create<SignUpApi>(SignUpApi::class.java)
	}
	companion object {
		@JvmField
		val instance: SignUpApiFactory = SignUpApiFactory()
	}
}
