/*
 * Builds the CheckPermissionApi proxy from whichever Retrofit the calling Koin scope provides, so
 * its base URL, client and converters come from that instance.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import permission.api.CheckPermissionApi
import retrofit2.Retrofit
import org.koin.core.scope.Scope

class CheckPermissionApiFactory : Lambda<CheckPermissionApi>(2), Function2<Scope, ParametersHolder, CheckPermissionApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): CheckPermissionApi {
		return module.get<Retrofit>().create<CheckPermissionApi>(CheckPermissionApi::class.java)
	}
	companion object {
		/**
		 * A static field lets Java code reuse this one stateless factory object.
		 */
		@JvmField
		val instance: CheckPermissionApiFactory = CheckPermissionApiFactory()
	}
}
