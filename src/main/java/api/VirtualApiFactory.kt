package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope
import services.VirtualApi

class VirtualApiFactory : Lambda<VirtualApi>(2), Function2<FactoryScope<*>, ParametersHolder, VirtualApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): VirtualApi {
		// A new VirtualApi proxy per invoke; the Retrofit is looked up by class each time.
		return module.get<Retrofit>(null, Retrofit::class, null).create<VirtualApi>(VirtualApi::class.java)
	}
	companion object {
		@JvmField
		val instance: VirtualApiFactory = VirtualApiFactory()
	}
}
