/*
 * Drives the home screen's chat tab into the new-chat professional picker and stops the local
 * backend just before a professional is picked. It then checks that the resulting
 * ResultDialogFragment shows the error title and the try-again text and cannot be cancelled.
 * Finally it restarts the backend and presses the dialog's first button, expecting the
 * conversation with that professional to open. The picker is view-based, so two private helpers
 * search it instead of the compose finders: one walks the view tree for a TextView, the other
 * walks nested fragment managers for the dialog. setUp and tearDown give each test a freshly
 * seeded BackendStandIn server and a stopped Koin.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.chat.ui.activities.ProfessionalForNewChatActivity
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import storage.AuthStore
import storage.CenterPreferences
import storage.PreferencesHolder

/** The kit's result dialog (ResultDialogFragment) as the chat's professional picker shows it when a chat can't be opened. */
@RunWith(AndroidJUnit4::class)
class ResultDialogFragmentTest {
    /**
     * An empty compose rule launches no activity of its own; it finds the compose content of
     * whichever activity Robolectric builds in the test.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * A getter rather than a stored value, so the application is looked up on every use.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * Depth-first search that returns the receiver when it is a TextView with exactly this text.
     * Otherwise it returns the first match among the children in index order, or null. A
     * non-matching view without children yields null.
     */
    private fun View.withText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Checks the manager's fragments in order and descends into each fragment's child manager.
     * This finds a dialog added under a nested fragment as well as one added directly; it returns
     * null when there is none.
     */
    private fun FragmentManager.resultDialog(): ResultDialogFragment? = fragments.firstNotNullOfOrNull { f: Fragment ->
        f as? ResultDialogFragment ?: f.childFragmentManager.resultDialog()
    }

    @Test fun aChatThatCannotBeOpenedOffersToTryAgainAndTheRetryOpensIt() {
        // The session token, user id and center id are stored before HomeActivity is built, so its
        // first requests already carry them.
        AuthStore(context).token = "session-ana"
        PreferencesHolder(context).saveUserId(1)
        CenterPreferences(context).saveCenterId("3001")
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        compose.onNodeWithText("Chat").performClick()
        // The chat list loads asynchronously from the server; scrolling before a seeded name
        // appears would fail.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Laura Pérez").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("chatList").performScrollToNode(hasText("Nutrition"))
        compose.onAllNodesWithText("Nutrition")[0].performClick()
        // Robolectric only records the intent the home activity started, so the picker is built
        // from that intent by hand.
        val picker = Robolectric.buildActivity(ProfessionalForNewChatActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val root = picker.window.decorView
        // The professionals arrive asynchronously; runUntil idles the main looper until the row is
        // in the view tree.
        runUntil { root.withText("Marc Soler") != null }

        // The platform can't be reached when the member picks the professional.
        BackendStandIn.stop()
        // With the server process stopped, the request made by this click fails, and that failure
        // is what produces the dialog.
        root.withText("Marc Soler")!!.performClick()
        // Waits for the dialog's view, not just for the fragment to be added, so requireView below
        // cannot throw.
        runUntil { picker.supportFragmentManager.resultDialog()?.view != null }
        val dialog = picker.supportFragmentManager.resultDialog()!!
        val view = dialog.requireView()
        assertEquals(context.getString(R.string.txt_ops), view.findViewById<TextView>(R.id.tv_result_title).text.toString())
        assertEquals(context.getString(R.string.txt_msg_modal_error_try_again), view.findViewById<TextView>(R.id.tv_result_text1).text.toString())
        // Not cancellable, so back or an outside touch cannot close it and the buttons are the
        // only way on.
        assertEquals(false, dialog.isCancelable)

        // The server is back before the retry, so the second attempt can succeed.
        BackendStandIn.start()
        view.findViewById<Button>(R.id.btn_result_1).performClick()
        // The picker finishes once it has started the conversation; waiting for that means the
        // started intent is already recorded.
        runUntil { picker.isFinishing }
        val conversation = shadowOf(picker).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, conversation.component?.className)
        // The conversation passed along is the one for the professional that was clicked before
        // the failure.
        assertEquals("Marc Soler", (conversation.getSerializableExtra("conversation") as ConversationActive).name)
    }
}
