package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import permission.api.CheckPermissionApi
import retrofit2.Retrofit
import scope.FactoryScope

/**
 * Two-argument factory producing a CheckPermissionApi from the scope's Retrofit.
 */
class CheckPermissionApiFactory : Lambda<CheckPermissionApi>(2), Function2<FactoryScope<*>, ParametersHolder, CheckPermissionApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): CheckPermissionApi {
		return module.get<Retrofit>(null, Retrofit::class, null).create<CheckPermissionApi>(CheckPermissionApi::class.java)
	}
	companion object {
		@JvmField
		val instance: CheckPermissionApiFactory = CheckPermissionApiFactory()
	}
}
