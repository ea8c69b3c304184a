/*
 * Builds a new AcceptLopdRepository on each call, in the shape of a Koin definition, passing a
 * Context, an AcceptLopdApi and a PreferencesHolder, each taken from scope.a in constructor order.
 */
package app.di4

import android.content.Context
import app.api.AcceptLopdApi
import storage.PreferencesHolder
import app.repository.AcceptLopdRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BookingRepositoryFactory : Function2<Scope, ParametersHolder, AcceptLopdRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AcceptLopdRepository {
        return AcceptLopdRepository(scope.a(null, Context::class, null), scope.a(null, AcceptLopdApi::class, null), scope.a(null, PreferencesHolder::class, null))
    }
}
