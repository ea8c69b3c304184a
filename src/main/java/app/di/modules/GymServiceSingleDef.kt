/*
 * Koin definition that builds a ChatDataSource from the Context and ChatApi resolved in the
 * requesting scope, ignoring any parameters passed at resolution time.
 */
package app.di.modules

import android.content.Context
import chat.api.ChatApi
import io.ChatDataSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GymServiceSingleDef :
    Lambda<ChatDataSource>(2),
    Function2<Scope, ParametersHolder, ChatDataSource> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): ChatDataSource {
        return ChatDataSource(
            context = scope.get<Context>(),
            chatApi = scope.get<ChatApi>(),
        )
    }
}
