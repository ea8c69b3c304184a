/*
 * Opens the notification history as a push would, with the push id and its message in the intent.
 * It then checks the order of the loaded list by on-screen position. open stores a session first,
 * so the history request is made for the signed-in member.
 */
package com.zalnerix.notifications.activity

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class NotificationHistoryActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * message may be null, and putExtra then stores a null string under the key.
     */
    private fun open(idPush: Int, message: String?) {
        AuthStore(context).token = "session-ana"
        val intent = Intent(context, NotificationHistoryActivity::class.java).putExtra("idPush", idPush).putExtra("message", message)
        Robolectric.buildActivity(NotificationHistoryActivity::class.java, intent).setup()
    }

    @Test fun listsTheMembersNotificationsNewestFirst() {
        open(42, "New yoga classes this month: book your place.")
        // Waits for the older message because it is not in the intent, so its presence shows the
        // list has loaded.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("Your spinning class tomorrow starts at 9:00.").fetchSemanticsNodes().isNotEmpty()
        }
        val newest = compose.onNodeWithText("New yoga classes this month: book your place.").fetchSemanticsNode().boundsInRoot
        val older = compose.onNodeWithText("Your spinning class tomorrow starts at 9:00.").fetchSemanticsNode().boundsInRoot
        // A smaller top is higher on screen, so the newest message sits above the older one.
        assertTrue(newest.top < older.top)
    }
}
