package app.di.modules

import android.content.Context
import chat.api.ScheduledVideoCallApi
import io.ScheduledVideoCallRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a ScheduledVideoCallRepository from the Context and
 * ScheduledVideoCallApi resolved in the requesting scope, ignoring injected parameters.
 */
internal object NotificationFactoryDef :
    Lambda<ScheduledVideoCallRepository>(2),
    Function2<Scope, ParametersHolder, ScheduledVideoCallRepository> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): ScheduledVideoCallRepository {
        // Both bindings must be registered in Koin, or scope.get fails.
        return ScheduledVideoCallRepository(
            context = scope.get<Context>(),
            scheduledVideoCallApi = scope.get<ScheduledVideoCallApi>(),
        )
    }
}
