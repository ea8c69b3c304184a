package app.listener

import com.zalnerix.common.entities.api.training.Session

/** What the member does on a routine's session list. */
interface RoutineSessionActionsListener {
    fun onBackClicked()

    fun onSessionSelected(session: Session)
}
