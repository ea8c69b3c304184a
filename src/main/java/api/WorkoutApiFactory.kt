/*
 * A Koin definition that builds `WorkoutApi`. It copies the shared `Retrofit` and the shared
 * client through their `newBuilder()`, adds the interceptor only to the copy, and then creates the
 * interface from it. The copy shares the original client's connection pool, and the shared client
 * itself is left unchanged. Koin runs this again each time the definition is resolved.
 */
package api

import app.api.WorkoutApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** Builds WorkoutApi on the members' Retrofit with the session's Authorization header. */
class WorkoutApiFactory : Function2<Scope, ParametersHolder, WorkoutApi> {
    /**
     * The inner `module.get()` resolves whatever type the interceptor's constructor expects.
     */
    override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): WorkoutApi =
        module.get<Retrofit>().newBuilder()
            .client(module.get<okhttp3.OkHttpClient>().newBuilder().addInterceptor(app.services.SessionHeaderInterceptor(module.get())).build())
            .build().create(WorkoutApi::class.java)

    companion object {
        @JvmField
        val instance: WorkoutApiFactory = WorkoutApiFactory()
    }
}
