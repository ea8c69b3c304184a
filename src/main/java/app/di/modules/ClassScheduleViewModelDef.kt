/*
 * Koin definition that builds a VideoCallSettingsViewModel from the SettingsRepository and
 * VideoCallRepository resolved in the requesting scope, ignoring injected parameters.
 */
package app.di.modules

import repository.SettingsRepository
import io.VideoCallRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.chat.videocall.VideoCallSettingsViewModel

internal object ClassScheduleViewModelDef :
    Lambda<VideoCallSettingsViewModel>(2),
    Function2<Scope, ParametersHolder, VideoCallSettingsViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): VideoCallSettingsViewModel {
        // Both dependencies must have Koin definitions, or resolution fails here.
        return VideoCallSettingsViewModel(
            settingsRepository = scope.get<SettingsRepository>(),
            videoCallRepository = scope.get<VideoCallRepository>(),
        )
    }
}
