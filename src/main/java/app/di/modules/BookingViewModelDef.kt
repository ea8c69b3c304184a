/*
 * Koin definition that builds a VideoCallIncomingViewModel around the VideoCallRepository resolved
 * from the requesting scope and ignores any parameters passed at resolution time.
 */
package app.di.modules

import io.VideoCallRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.chat.videocall.VideoCallIncomingViewModel

internal object BookingViewModelDef :
    Lambda<VideoCallIncomingViewModel>(2),
    Function2<Scope, ParametersHolder, VideoCallIncomingViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): VideoCallIncomingViewModel = VideoCallIncomingViewModel(videoCallRepository = scope.get<VideoCallRepository>())
}
