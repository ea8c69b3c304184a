package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope
import wallet.WalletApi

/**
 * Factory for WalletApi; the single instance below is reused, but each invoke still creates a new
 * proxy.
 */
class WalletApiFactory : Lambda<WalletApi>(2), Function2<FactoryScope<*>, ParametersHolder, WalletApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): WalletApi {
		return module.get<Retrofit>(null, Retrofit::class, null).create<WalletApi>(WalletApi::class.java)
	}
	companion object {
		@JvmField
		val instance: WalletApiFactory = WalletApiFactory()
	}
}
