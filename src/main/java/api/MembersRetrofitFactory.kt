package api

import android.content.Context
import com.proyecto.gymbody.tgcustom.R
import okhttp3.OkHttpClient
import repository.CallAdapterWrapperFactory
import resources.ResourceUrls
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import scope.FactoryScope

/**
 * Builds a new Retrofit for the members base URL instead of resolving one from the scope.
 */
class MembersRetrofitFactory : Lambda<Retrofit>(2), Function2<FactoryScope<*>, ParametersHolder, Retrofit> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): Retrofit {
		val context = module.get<Context>(null, Context::class, null)
		val client = module.get<OkHttpClient>(null, OkHttpClient::class, null)
		// The url_base_members string must end with a slash, or baseUrl throws. Gson accepts any
		// type, so further converters added after it never run.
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
