/*
 * Builds a new PreferencesHolder on every call, with the Context returned by scope.a as its only
 * input.
 */
package app.di4

import android.content.Context
import storage.PreferencesHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CustomAppRepositoryFactory : Function2<Scope, ParametersHolder, PreferencesHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PreferencesHolder {
        return PreferencesHolder(scope.a(null, Context::class, null))
        }
}
