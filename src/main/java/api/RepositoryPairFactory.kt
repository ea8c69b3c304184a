package api

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import preferences.CenterPreferences
import preferences.PreferencesHolder
import repository.RepositoryPair
import scope.FactoryScope

class RepositoryPairFactory : Lambda<RepositoryPair>(2), Function2<FactoryScope<*>, ParametersHolder, RepositoryPair> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): RepositoryPair {
		// Both preferences are resolved from the scope on each invoke, so each RepositoryPair
		// wraps whatever instances the scope hands out.
		return RepositoryPair(module.get<PreferencesHolder>(null, PreferencesHolder::class, null), module.get<CenterPreferences>(null, CenterPreferences::class, null))
	}
	companion object {
		@JvmField
		val instance: RepositoryPairFactory = RepositoryPairFactory()
	}
}
