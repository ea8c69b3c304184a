package api

import custom.api.CustomAppApi
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope

class CustomAppApiFactory : Lambda<CustomAppApi>(2), Function2<FactoryScope<*>, ParametersHolder, CustomAppApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): CustomAppApi {
		return module.get<Retrofit>(null, Retrofit::class, null).create<CustomAppApi>(CustomAppApi::class.java)
	}
	companion object {
		@JvmField
		val instance: CustomAppApiFactory = CustomAppApiFactory()
	}
}
