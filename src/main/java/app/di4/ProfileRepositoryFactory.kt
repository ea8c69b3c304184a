/*
 * Builds a new ContactRepository on every call, passing a Context and a ContactApi obtained
 * through scope.a in the constructor's order.
 */
package app.di4

import android.content.Context
import app.api.ContactApi
import app.repository.ContactRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileRepositoryFactory : Function2<Scope, ParametersHolder, ContactRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactRepository {
        return ContactRepository(scope.a(null, Context::class, null), scope.a(null, ContactApi::class, null))
        }
}
