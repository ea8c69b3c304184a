/*
 * Constructs a RepositoryPair from the PreferencesHolder and CenterPreferences resolved by the
 * Koin scope, fetched in that order and passed positionally.
 */
package api

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import storage.CenterPreferences
import storage.PreferencesHolder
import repository.RepositoryPair
import org.koin.core.scope.Scope

class RepositoryPairFactory : Lambda<RepositoryPair>(2), Function2<Scope, ParametersHolder, RepositoryPair> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): RepositoryPair {
		// If either preference type has no definition, Koin throws before the pair is constructed.
		return RepositoryPair(module.get<PreferencesHolder>(), module.get<CenterPreferences>())
	}
	companion object {
		@JvmField
		val instance: RepositoryPairFactory = RepositoryPairFactory()
	}
}
