/*
 * Tests the home screen's chat tab against the seeded server. The chat list and the category
 * entries share one scrollable list with a search field. Picking a chat or a category starts the
 * conversation or the new-chat picker, and incoming video calls show a ring that can be accepted
 * or rejected. Started activities are read from Robolectric's record instead of being launched.
 * roomIsCalling asks the server directly about the active room, so the tests can check the effect
 * of accept and reject on the server side.
 */
package chat.nav

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.launchApp
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.chat.ui.activities.ProfessionalForNewChatActivity
import com.zalnerix.chat.ui.activities.VideoCallActivity
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import com.zalnerix.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import storage.AuthStore
import storage.CenterPreferences
import storage.PreferencesHolder
import java.net.HttpURLConnection
import java.net.URL

@RunWith(AndroidJUnit4::class)
class ChatHomeScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    /**
     * Koin is stopped first, then the server process.
     */
    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /**
     * Stores the session, user id 1 and the center before HomeActivity is built, opens the chat
     * tab and waits for a seeded chat. The activity is returned so that tests can read the intents
     * it starts.
     */
    private fun openChatTab(): HomeActivity {
        AuthStore(context).token = "session-ana"
        PreferencesHolder(context).saveUserId(1)
        CenterPreferences(context).saveCenterId("3001")
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        compose.onNodeWithText("Chat").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Laura Pérez").fetchSemanticsNodes().isNotEmpty() }
        return home
    }

    /**
     * Asks the server whether the room of user 1 is active: 200 means still ringing, any other
     * code means not. The connection is closed after the code is read.
     */
    private fun roomIsCalling() = (URL("http://127.0.0.1:8089/members/videocall/1/room-active").openConnection() as HttpURLConnection)
        .run { responseCode.also { disconnect() } } == 200

    @Test fun theChatTabListsMyChatsFiltersThemAndOpensOne() {
        val home = openChatTab()
        // Scrolling to both a message preview and a category shows that chats and categories live
        // in the same list.
        compose.onNodeWithTag("chatList").performScrollToNode(hasText("See you on Monday"))
        compose.onNodeWithTag("chatList").performScrollToNode(hasText("Nutrition"))
        // The typed text narrows the list, so a chat whose name lacks it disappears.
        compose.onNodeWithTag("chatSearch").performTextInput("jor")
        // Waits until the non-matching chat has gone, so the list has been filtered before the
        // scroll and the click.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Laura Pérez").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithTag("chatList").performScrollToNode(hasText("Jorge Ruiz"))
        compose.onNodeWithText("Jorge Ruiz").performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, opened.component?.className)
        // The started intent carries the picked conversation as a serializable ConversationActive
        // with its id.
        assertEquals("conv-2", (opened.getSerializableExtra("conversation") as ConversationActive).id)
    }

    @Test fun theSearchFiltersChatsAndProfessionalsTogether() {
        openChatTab()
        compose.onNodeWithTag("chatSearch").performTextInput("nutri")
        compose.waitUntil(10_000) {
            // One query hides both chats and the non-matching category, so the filter applies to
            // chats and professionals alike.
            listOf("Laura Pérez", "Jorge Ruiz", "Personal training").all { compose.onAllNodesWithText(it).fetchSemanticsNodes().isEmpty() }
        }
        compose.onNodeWithTag("chatList").performScrollToNode(hasText("Nutrition"))
    }

    @Test fun aCategoryOpensTheNewChatPickerWithItsProfessionals() {
        val home = openChatTab()
        compose.onNodeWithTag("chatList").performScrollToNode(hasText("Nutrition"))
        compose.onNodeWithText("Nutrition").performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(ProfessionalForNewChatActivity::class.java.name, opened.component?.className)
        // The category travels in the intent together with its staff, in the order the server
        // returns them.
        val category = opened.getSerializableExtra("category") as ProfessionalCategory
        assertEquals(listOf("Laura Pérez", "Marc Soler"), category.staff!!.map { it.name })
    }

    @Test fun anIncomingCallAcceptedOpensTheCallWithTheRoomsToken() {
        val home = openChatTab()
        // The ring comes from the app polling the active room, so it appears only after a while.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Jorge Ruiz is calling you").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Accept").performClick()
        // Starting the call is asynchronous; peek waits without consuming the record, and
        // nextStartedActivity then takes it.
        compose.waitUntil(10_000) { shadowOf(home).peekNextStartedActivity() != null }
        val call = shadowOf(home).nextStartedActivity
        assertEquals(VideoCallActivity::class.java.name, call.component?.className)
        assertEquals("room-7", call.getStringExtra("roomId"))
        assertEquals("room-room-7-1", call.getStringExtra("roomToken"))
        assertTrue(call.getBooleanExtra("isOneToOne", false))
        // Accepting also ends the ringing on the server.
        assertTrue("the room no longer rings", !roomIsCalling())
    }

    @Test fun anIncomingCallRejectedEndsTheRoomAndTheNextPollStopsTheRing() {
        val home = openChatTab()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Jorge Ruiz is calling you").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Reject").performClick()
        // Rejecting ends the room on the server, but the screen only learns of it on its next
        // poll.
        compose.waitUntil(10_000) { !roomIsCalling() }
        // the ring shows until the next poll of the active room, 10 s later
        compose.onNodeWithText("Jorge Ruiz is calling you").assertExists()
        // Advances the main looper's clock by 10 s so that the next poll of the active room runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Jorge Ruiz is calling you").fetchSemanticsNodes().isEmpty() }
        // Rejecting started no activity.
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }

    @Test fun chatsTheServerRefusesShowTheErrorAndNoConversations() {
        AuthStore(context).token = "session-ana"
        // The server refuses the chats of user 99, so the tab shows the error together with an
        // empty list.
        PreferencesHolder(context).saveUserId(99)
        CenterPreferences(context).saveCenterId("3001")
        Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup()
        compose.onNodeWithText("Chat").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("The chats could not be loaded").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("You have no conversations yet").assertExists()
    }

    /**
     * Covers the launcher path: with only a stored token, MainActivity finishes and starts the
     * home screen itself. No user id or center is saved beforehand.
     */
    @Test fun aStoredSessionFromTheLauncherListsItsChats() {
        AuthStore(context).token = "session-ana"
        val launcher = launchApp().get()
        runUntil { launcher.isFinishing }
        // The home activity is built from the intent the launcher started, as the system would.
        Robolectric.buildActivity(HomeActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        compose.onNodeWithText("Chat").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Laura Pérez").fetchSemanticsNodes().isNotEmpty() }
    }
}
