/*
 * Koin definition that builds a ConversationActiveRepository from the Context, ChatApi and
 * LoginRepository resolved in the requesting scope, ignoring injected parameters.
 */
package app.di.modules

import android.content.Context
import chat.api.ChatApi
import data.ConversationActiveRepository
import repository.LoginRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiSingleDef :
    Lambda<ConversationActiveRepository>(2),
    Function2<Scope, ParametersHolder, ConversationActiveRepository> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): ConversationActiveRepository {
        // scope.get fails when Koin has no definition for the requested type, so all three
        // dependencies must be registered before this runs.
        return ConversationActiveRepository(
            context = scope.get<Context>(),
            chatApi = scope.get<ChatApi>(),
            loginRepository = scope.get<LoginRepository>(),
        )
    }
}
