/*
 * Koin definition that builds a NotificationViewModel around the VideoCallRepository resolved from
 * the requesting scope and ignores injected parameters.
 */
package app.di.modules

import chat.NotificationViewModel
import io.VideoCallRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentViewModelDef :
    Lambda<NotificationViewModel>(2),
    Function2<Scope, ParametersHolder, NotificationViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): NotificationViewModel = NotificationViewModel(videoRepository = scope.get<VideoCallRepository>())
}
