/*
 * Koin definition that builds a TimerGetVideoCallViewModel around the VideoCallRepository resolved
 * from the requesting scope and ignores any parameters passed at resolution time.
 */
package app.di.modules

import io.VideoCallRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.chat.videocall.TimerGetVideoCallViewModel

/**
 * The arity of 2 given to Lambda matches Function2's two arguments.
 */
internal object ActivityViewModelDef :
    Lambda<TimerGetVideoCallViewModel>(2),
    Function2<Scope, ParametersHolder, TimerGetVideoCallViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): TimerGetVideoCallViewModel =
        TimerGetVideoCallViewModel(videoCallRepository = scope.get<VideoCallRepository>())
}
