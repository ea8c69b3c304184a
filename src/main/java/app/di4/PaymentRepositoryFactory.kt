/*
 * Builds a new SignUpRepository on every call from a Context and a SignUpApi, each obtained
 * through scope.a and passed in constructor order.
 */
package app.di4

import android.content.Context
import app.api.SignUpApi
import signup.SignUpRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentRepositoryFactory : Function2<Scope, ParametersHolder, SignUpRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignUpRepository {
        return SignUpRepository(scope.a(null, Context::class, null), scope.a(null, SignUpApi::class, null))
        }
}
