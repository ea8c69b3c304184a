/*
 * Koin definition that builds a MyChatViewModel from four dependencies resolved in the requesting
 * scope: settings, chat preferences, chat repository and active conversations.
 */
package app.di.modules

import data.ConversationActiveRepository
import repository.SettingsRepository
import io.ChatRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.ChatPreferences
import app.chat.videocall.MyChatViewModel

internal object ReservationViewModelDef :
    Lambda<MyChatViewModel>(2),
    Function2<Scope, ParametersHolder, MyChatViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): MyChatViewModel {
        // Each scope.get fails if its type lacks a Koin definition.
        return MyChatViewModel(
            settingsRepository = scope.get<SettingsRepository>(),
            chatPreferences = scope.get<ChatPreferences>(),
            chatRepository = scope.get<ChatRepository>(),
            conversationActiveRepository = scope.get<ConversationActiveRepository>(),
        )
    }
}
