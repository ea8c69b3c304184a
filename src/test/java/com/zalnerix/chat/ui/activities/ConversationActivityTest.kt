/*
 * Tests the chat screens from the home activity's Chat tab against the local backend.
 * `tapInChatTab` signs a member in, opens the tab, waits for the list, scrolls to an entry and
 * taps it. It then returns the intent that the tap started, and the tests build the target
 * activity from that intent, as the system would. The tests check the backend's state through
 * plain HTTP helpers that read conversations or post hub calls, so their assertions hold for what
 * was stored, not only what is shown. Koin is stopped before the backend after each test.
 */
package com.zalnerix.chat.ui.activities

import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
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
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.home.HomeActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.net.URL

@RunWith(AndroidJUnit4::class)
class ConversationActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /** Signs Ana in, opens the chat tab and taps [name]; returns the activity the tap starts. */
    private fun tapInChatTab(name: String): Intent {
        // Session, user id 1 and center 3001 must all be stored before HomeActivity is built,
        // since its setup reads them.
        AuthStore(context).token = "session-ana"
        PreferencesHolder(context).saveUserId(1)
        CenterPreferences(context).saveCenterId("3001")
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        compose.onNodeWithText("Chat").performClick()
        // A known conversation name appearing is taken as the signal that the list has loaded.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Laura Pérez").fetchSemanticsNodes().isNotEmpty() }
        // Entries off screen may not be composed yet, so the list is scrolled until the wanted one
        // exists.
        compose.onNodeWithTag("chatList").performScrollToNode(hasText(name))
        // The name can match more than one node; the first one is tapped.
        compose.onAllNodesWithText(name)[0].performClick()
        // Reading nextStartedActivity also removes it from the shadow's queue.
        return shadowOf(home).nextStartedActivity
    }

    /**
     * Returns the message bodies of a conversation in the order the backend lists them; the test
     * below expects the newest message first.
     */
    private fun storedMessages(conversationId: String) =
        JSONObject(URL("http://127.0.0.1:8089/members/chat/conversations/$conversationId/messages").readText())
            .getJSONArray("messages").let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("body") } }

    @Test fun aConversationFromTheChatTabShowsItsMessagesAndSendsOne() {
        val opened = tapInChatTab("Laura Pérez")
        Robolectric.buildActivity(ConversationActivity::class.java, opened).setup()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Can we review my diet?").fetchSemanticsNodes().isNotEmpty() }
        // an empty message is not sent
        compose.onNodeWithText("Send").performClick()
        compose.onNodeWithTag("messageInput").performTextInput("Can we meet on Friday?")
        compose.onNodeWithText("Send").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Can we meet on Friday?").fetchSemanticsNodes().isNotEmpty() }
        // Exactly three bodies shows that the empty tap stored nothing and the typed message was
        // stored first in the list.
        assertEquals(listOf("Can we meet on Friday?", "See you on Monday", "Can we review my diet?"), storedMessages("conv-1"))
    }

    /**
     * Posts JSON and parses the reply; an error status makes inputStream throw, so the helper
     * fails the test instead of returning.
     */
    private fun post(path: String, body: JSONObject) = (URL("http://127.0.0.1:8089/members/$path").openConnection() as java.net.HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true
        outputStream.use { it.write(body.toString().toByteArray()) }
        JSONObject(inputStream.bufferedReader().readText()).also { disconnect() }
    }

    @Test fun olderMessagesComeAPageAtATime() {
        // Gets member 1's chat token and opens a hub connection, then sends 20 messages to conv-2
        // so that it holds more than one page.
        val token = JSONObject(URL("http://127.0.0.1:8089/members/chat/1/auth").readText()).getString("accessToken")
        val connection = post("chat/hub/negotiate", JSONObject().put("accessToken", token)).getString("connectionId")
        repeat(20) { post("chat/hub/send", JSONObject().put("connectionId", connection).put("target", "SendMessage")
            .put("arguments", org.json.JSONArray(listOf("conv-2", "Note $it")))) }
        Robolectric.buildActivity(ConversationActivity::class.java, tapInChatTab("Jorge Ruiz")).setup()
        // Note 19 is the last message sent, so its appearance means the first page is shown.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Note 19").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("messageList").performScrollToNode(hasText("Older messages"))
        // The older seeded message must not be present until the next page is asked for.
        compose.onAllNodesWithText("Thanks for the session").assertCountEquals(0)
        compose.onNodeWithText("Older messages").performClick()
        // The button goes away once there are no older pages left.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Older messages").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithTag("messageList").performScrollToNode(hasText("Thanks for the session"))
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly, or null
     * if none does.
     */
    private fun View.withText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test fun aProfessionalPickedForANewChatOpensItsConversation() {
        val opened = tapInChatTab("Nutrition")
        val picker = Robolectric.buildActivity(ProfessionalForNewChatActivity::class.java, opened).setup().get()
        val root = picker.window.decorView
        // The picker loads its professionals asynchronously, so this waits for the name before
        // clicking it.
        runUntil { root.withText("Marc Soler") != null }
        root.withText("Marc Soler")!!.performClick()
        runUntil { picker.isFinishing }
        val conversation = shadowOf(picker).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, conversation.component?.className)
        val chat = conversation.getSerializableExtra("conversation") as ConversationActive
        // Comparing a pair reports both a wrong name and a wrong id in a single failure.
        assertEquals("Marc Soler" to 12, chat.name to chat.idProfessional)
        // The new conversation must exist on the backend for member 1, under the same id.
        assertEquals(chat.id, JSONObject(URL("http://127.0.0.1:8089/members/chat/1/conversations/${chat.id}").readText()).getString("id"))
    }
}
