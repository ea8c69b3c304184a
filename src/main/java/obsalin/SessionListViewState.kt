package obsalin

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the session list of a self-training template: the template (its workout
 * header) whose sessions are shown.
 */
data class SessionListViewState(val trainingId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SessionListViewState = SessionListViewState(bundle.getInt("idWorkoutHeader"))
    }
}
