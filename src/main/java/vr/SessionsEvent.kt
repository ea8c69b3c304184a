package vr

import android.content.Context
import com.zalnerix.common.entities.api.training.Session

/** What the training-plan sessions screen is told after a load. */
sealed class SessionsEvent {
    /** The plan's sessions, the plan's summary texts and the context to resolve them with. */
    data class LoadData(val list: List<Session>, val resume: SessionsResumeText, val entry: Entry) : SessionsEvent()

    /** The plan could not be loaded (no plan assigned, no session, no connection). */
    data class Error(val message: String?) : SessionsEvent()

    class Entry(val context: Context)
}
