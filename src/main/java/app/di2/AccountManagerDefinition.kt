/*
 * Builds an AccountManager for Koin from a Context, LastSessionDatePrefs and ConfigProvider, all
 * resolved from the requesting scope.
 */
package app.di2

import account.AccountManager
import android.content.Context
import config.ConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import prefs.LastSessionDatePrefs

object AccountManagerDefinition :
    (Scope, ParametersHolder) -> AccountManager {

    /**
     * The caller's parameters are never read. If a binding for any of the three arguments is
     * absent, get throws before the constructor runs.
     */
    override fun invoke(
        factoryScope: Scope,
        parameters: ParametersHolder
    ): AccountManager {
        return AccountManager(
            factoryScope.get<Context>(),
            factoryScope.get<LastSessionDatePrefs>(),
            factoryScope.get<ConfigProvider>()
        )
    }

}
