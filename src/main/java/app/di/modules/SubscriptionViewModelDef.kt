/*
 * Koin definition that builds an ActiveConversationsViewModel from the SettingsRepository and
 * ConversationActiveRepository resolved in the requesting scope, ignoring injected parameters.
 */
package app.di.modules

import data.ConversationActiveRepository
import repository.SettingsRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import videocall.ActiveConversationsViewModel

internal object SubscriptionViewModelDef :
    Lambda<ActiveConversationsViewModel>(2),
    Function2<Scope, ParametersHolder, ActiveConversationsViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): ActiveConversationsViewModel {
        // Both types need Koin definitions, or resolution fails.
        return ActiveConversationsViewModel(
            settingsRepository = scope.get<SettingsRepository>(),
            conversationActiveRepository = scope.get<ConversationActiveRepository>(),
        )
    }
}
