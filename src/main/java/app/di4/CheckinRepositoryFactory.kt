/*
 * Builds a new BookingRepository on each call from four values fetched through scope.a by type:
 * Context, BookingApi, PreferencesHolder and CenterPreferences, passed in the constructor's
 * positional order.
 */
package app.di4

import android.content.Context
import app.api.BookingApi
import storage.CenterPreferences
import storage.PreferencesHolder
import app.repository.BookingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckinRepositoryFactory : Function2<Scope, ParametersHolder, BookingRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookingRepository {
        return BookingRepository(scope.a(null, Context::class, null), scope.a(null, BookingApi::class, null), scope.a(null, PreferencesHolder::class, null), scope.a(null, CenterPreferences::class, null))
        }
}
