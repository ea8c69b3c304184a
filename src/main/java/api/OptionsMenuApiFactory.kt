package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope
import services.OptionsMenuApi

class OptionsMenuApiFactory : Lambda<OptionsMenuApi>(2), Function2<FactoryScope<*>, ParametersHolder, OptionsMenuApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): OptionsMenuApi {
		// Nothing here touches the network; OptionsMenuApi only issues requests once its methods
		// are used.
		return module.get<Retrofit>(null, Retrofit::class, null).create<OptionsMenuApi>(OptionsMenuApi::class.java)
	}
	companion object {
		@JvmField
		val instance: OptionsMenuApiFactory = OptionsMenuApiFactory()
	}
}
