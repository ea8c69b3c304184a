/*
 * Koin definition for ProfessionalForNewChatViewModel that combines one caller-supplied value with
 * two dependencies resolved from the scope.
 */
package app.di.modules

import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat
import data.ConversationActiveRepository
import repository.SettingsRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.chat.videocall.ProfessionalForNewChatViewModel

internal object ListViewModelDef :
    Lambda<ProfessionalForNewChatViewModel>(2),
    Function2<Scope, ParametersHolder, ProfessionalForNewChatViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): ProfessionalForNewChatViewModel {
        // Reads the first parameter passed at resolution, so a caller asking with
        // parametersOf(filtered) gets listProfessionals = filtered. If no parameter is given, the
        // lookup fails.
        val professionalsFiltered: List<ProfessionalForNewChat> = it.component1()
        return ProfessionalForNewChatViewModel(
            listProfessionals = professionalsFiltered,
            settingsRepository = scope.get<SettingsRepository>(),
            conversationActiveRepository = scope.get<ConversationActiveRepository>(),
        )
    }
}
