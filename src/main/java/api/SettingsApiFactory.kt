package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope
import services.SettingsApi

class SettingsApiFactory : Lambda<SettingsApi>(2), Function2<FactoryScope<*>, ParametersHolder, SettingsApi> {
	/**
	 * SettingsApi is built on demand from the scope's Retrofit; nothing is cached between
	 * invocations of this factory.
	 */
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): SettingsApi {
		return module.get<Retrofit>(null, Retrofit::class, null).create<SettingsApi>(SettingsApi::class.java)
	}
	companion object {
		@JvmField
		val instance: SettingsApiFactory = SettingsApiFactory()
	}
}
