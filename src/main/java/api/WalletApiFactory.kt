/*
 * Resolves Retrofit from Koin and returns its WalletApi proxy, so the service calls use that
 * Retrofit's base URL, HTTP client and adapters.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import wallet.WalletApi

class WalletApiFactory : Lambda<WalletApi>(2), Function2<Scope, ParametersHolder, WalletApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): WalletApi {
		return module.get<Retrofit>().create<WalletApi>(WalletApi::class.java)
	}
	companion object {
		@JvmField
		val instance: WalletApiFactory = WalletApiFactory()
	}
}
