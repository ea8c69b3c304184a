/*
 * Koin definition that builds a SecondaryChatViewModel around the VideoCallRepository resolved
 * from the requesting scope and ignores injected parameters.
 */
package app.di.modules

import chat.SecondaryChatViewModel
import io.VideoCallRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HealthViewModelDef :
    Lambda<SecondaryChatViewModel>(2),
    Function2<Scope, ParametersHolder, SecondaryChatViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): SecondaryChatViewModel = SecondaryChatViewModel(videoCallRepository = scope.get<VideoCallRepository>())
}
