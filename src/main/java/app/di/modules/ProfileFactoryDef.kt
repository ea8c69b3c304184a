/*
 * Koin definition that builds a ChatRepository from the Context, ChatApi and LoginRepository
 * resolved in the requesting scope, ignoring any parameters passed at resolution time.
 */
package app.di.modules

import android.content.Context
import chat.api.ChatApi
import repository.LoginRepository
import io.ChatRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFactoryDef :
    Lambda<ChatRepository>(2),
    Function2<Scope, ParametersHolder, ChatRepository> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): ChatRepository =
        ChatRepository(
            context = scope.get<Context>(),
            chatApi = scope.get<ChatApi>(),
            loginRepository = scope.get<LoginRepository>(),
        )
}
