package videocall

import app.ui.listeners.ResultDialogFragment
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment

/** The "yes" of the scheduled call's cancel question: the call is cancelled for the reason given. */
class CancelListener(private val fragment: ScheduledVideoCallFragment) : ResultDialogFragment.ResultListener {
    override fun onAction() = fragment.cancelVideoCall()
}
