/*
 * Koin definition for ConversationViewModel that pairs a caller-supplied video call id with seven
 * dependencies resolved from the requesting scope.
 */
package app.di.modules

import android.content.Context
import data.ConversationActiveRepository
import repository.LoginRepository
import repository.SettingsRepository
import io.ChatDataSource
import io.ChatRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.ChatPreferences
import app.chat.videocall.ConversationViewModel

internal object SessionViewModelDef :
    Lambda<ConversationViewModel>(2),
    Function2<Scope, ParametersHolder, ConversationViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): ConversationViewModel {
        // Takes the first parameter given at resolution. A caller using parametersOf("abc") gets a
        // view model with videoCallId "abc". Without that parameter the lookup fails, and the
        // value must be a String.
        val videoCallId: String = it.component1()
        return ConversationViewModel(
            videoCallId = videoCallId,
            context = scope.get<Context>(),
            chatDataSource = scope.get<ChatDataSource>(),
            chatRepository = scope.get<ChatRepository>(),
            conversationActiveRepository = scope.get<ConversationActiveRepository>(),
            settingsRepository = scope.get<SettingsRepository>(),
            loginRepository = scope.get<LoginRepository>(),
            chatPreferences = scope.get<ChatPreferences>(),
        )
    }
}
