package notificationargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** NotificationHistoryActivity's arguments: the push notification that opened it (idPush -1: none). */
data class NotificationHistoryViewModel(
    val idPush: Int,
    val message: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationHistoryViewModel =
            NotificationHistoryViewModel(bundle.getInt("idPush", -1), bundle.getString("message"))
    }
}
