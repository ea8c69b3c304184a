package api

import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit

/** The REST layer: one HTTP client, the members Retrofit, and the Retrofit interfaces' factories. */
object ApiModules {
    val apiModule = module {
        single { OkHttpClient() }
        single<Retrofit>(definition = MembersRetrofitFactory.instance)
        factory<SignUpApi>(definition = SignUpApiFactory.instance)
    }
}
