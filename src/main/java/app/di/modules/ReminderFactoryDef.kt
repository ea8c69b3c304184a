/*
 * Koin definition that builds a VideoCallRepository from the Context and VideoCallRoomApi resolved
 * in the requesting scope. Several view model definitions resolve this type.
 */
package app.di.modules

import android.content.Context
import chat.api.VideoCallRoomApi
import io.VideoCallRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReminderFactoryDef :
    Lambda<VideoCallRepository>(2),
    Function2<Scope, ParametersHolder, VideoCallRepository> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): VideoCallRepository {
        return VideoCallRepository(
            context = scope.get<Context>(),
            videoCallRoomApi = scope.get<VideoCallRoomApi>(),
        )
    }
}
