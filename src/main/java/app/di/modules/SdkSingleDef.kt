/*
 * Koin definition that builds ChatPreferences from the Context resolved in the requesting scope,
 * ignoring any injected parameters.
 */
package app.di.modules

import android.content.Context
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.ChatPreferences

internal object SdkSingleDef :
    Lambda<ChatPreferences>(2),
    Function2<Scope, ParametersHolder, ChatPreferences> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): ChatPreferences = ChatPreferences(context = scope.get<Context>())
}
