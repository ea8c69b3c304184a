/*
 * Assembles a Retrofit for the members service from the scope's Context and OkHttpClient. Its base
 * URL comes from a string resource read through ResourceUrls.
 */
package api

import android.content.Context
import com.proyecto.gymbody.tgcustom.R
import okhttp3.OkHttpClient
import repository.CallAdapterWrapperFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import util.ResourceUrls
import org.koin.core.scope.Scope

class MembersRetrofitFactory : Lambda<Retrofit>(2), Function2<Scope, ParametersHolder, Retrofit> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): Retrofit {
		val context = module.get<Context>()
		val client = module.get<OkHttpClient>()
		// The wrapper call adapter is consulted before Retrofit's built-in ones, and Gson is the
		// only converter. baseUrl throws if the resolved URL is invalid or its path lacks a
		// trailing slash.
		return Retrofit.Builder()
				.baseUrl(ResourceUrls.getUrl(context, R.string.url_base_members))
				.client(client)
				.addCallAdapterFactory(CallAdapterWrapperFactory(0))
				.addConverterFactory(GsonConverterFactory.create())
				.build()
	}
	companion object {
		@JvmField
		val instance: MembersRetrofitFactory = MembersRetrofitFactory()
	}
}
