/*
 * Opens the notification history the way a tapped push does, with an id and message in the intent.
 * It waits for the seeded notifications to render and taps "Mark all as read". It then polls the
 * same NotificationsRepository from Koin until every notification it returns is read. Each test
 * runs against a freshly seeded server and ends with Koin stopped.
 */
package app.ui.notifications

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import com.zalnerix.notifications.NotificationsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import result.Result
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class NotificationsScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    @Test fun markAllAsReadMarksTheMembersNotifications() {
        // Stored before the activity is built, so its requests are made with this session.
        AuthStore(context).token = "session-ana"
        // as the history opens from a push the member tapped (HomeScreen's notificationPushConfig)
        val intent = Intent(context, NotificationHistoryActivity::class.java).putExtra("idPush", 42).putExtra("message", "New yoga classes")
        Robolectric.buildActivity(NotificationHistoryActivity::class.java, intent).setup()
        // A seeded notification text appearing shows that the list came from the server before the
        // button is used.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Your spinning class tomorrow starts at 9:00.").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Mark all as read").performClick()
        // Taken from the Koin graph the activity uses, so it queries the same backend the screen
        // just updated.
        val repository = KoinJavaComponent.get<NotificationsRepository>(NotificationsRepository::class.java)
        // getNotifications is suspending, so each poll blocks on it. Between polls runUntil idles
        // the main looper so the screen's own request can finish. Any result that is not a Success
        // keeps the loop going until the timeout.
        runUntil {
            val notifications = runBlocking { repository.getNotifications() }
            notifications is Result.Success && notifications.value.all { it.isRead }
        }
    }
}
