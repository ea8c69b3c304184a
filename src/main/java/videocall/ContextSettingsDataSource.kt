package videocall

import android.content.Context
import repository.SettingsRepository

/** The video call's settings source, as app.di.modules.ContextDataSourceDef builds it: the context and the member's settings. */
class ContextSettingsDataSource(
    val context: Context,
    val settingsRepository: SettingsRepository,
)
