/*
 * Runs both sign-up variants of the sign-in screen against BackendStandIn. send() types an e-mail,
 * clicks send, and returns the message view that each step then waits on. The magic link test
 * swaps MagicLinkFragment into the pager and asks for a link. It then reads the link's token from
 * the backend's sent-mail log and relaunches the app with a view intent carrying it. The session
 * stored after that must belong to member 1.
 */
package signup

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.launchApp
import com.proyecto.gymbody.tgcustom.navController
import com.proyecto.gymbody.tgcustom.runUntil
import com.proyecto.gymbody.tgcustom.startedActivityClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import signup.LoginFragmentTest.Companion.sessionUser
import storage.AuthStore
import java.net.URL

/** The sign-up tab of the sign-in screen: the e-mail form, or the magic link when only_magic_link is set. */
@RunWith(AndroidJUnit4::class)
class SignUpTabsTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * Views are looked up under the receiver, so the same helper serves the form and the magic
     * link fragment that replaces it.
     */
    private fun View.send(email: String): TextView {
        findViewById<EditText>(R.id.et_email).setText(email)
        findViewById<Button>(R.id.btn_send).performClick()
        return findViewById(R.id.tv_message)
    }

    @Test fun theSignUpFormChecksTheEmailIsWellFormedAndFree() {
        val activity = launchApp().get()
        runUntil { activity.findViewById<View>(R.id.btn_send) != null }
        val form = activity.findViewById<View>(R.id.initViewPager)

        // A malformed address is checked without waiting, straight after the click.
        assertEquals(context.getString(R.string.txt_email_not_valid), form.send("ana@").text.toString())
        val registered = form.send("ana@example.com")
        // The answer for a registered address comes from the server, so it is polled for.
        runUntil { registered.text.toString() == "This e-mail is already registered." }
        val free = form.send("new.member@example.com")
        runUntil { free.text.toString() == context.getString(R.string.txt_email_free_to_sign_up) }
    }

    @Test fun theMagicLinkIsSentAndSignsInOnce() {
        val controller = launchApp()
        val activity = controller.get()
        runUntil { activity.navController.currentDestination?.id == R.id.signUpLoginFragment }
        // The tab only_magic_link gives in place of the form.
        val signUpLogin = activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost)!!.childFragmentManager.primaryNavigationFragment!!
        // commitNow applies the swap at once, so the fields send() needs exist on the next line.
        signUpLogin.childFragmentManager.beginTransaction().replace(R.id.initViewPager, MagicLinkFragment()).commitNow()
        val form = activity.findViewById<View>(R.id.initViewPager)
        val unknown = form.send("nobody@example.com")
        runUntil { unknown.text.toString() == "There is no member with that e-mail." }
        val sent = form.send("ana@example.com")
        runUntil { sent.text.toString() == context.getString(R.string.txt_magic_link_sent) }
        // Asking for the link does not store a session by itself.
        assertNull(AuthStore(context).token)
        // The first activity is destroyed so the link opens in a fresh launch.
        controller.pause().stop().destroy()

        // Takes the first hex token in the sent-mail log; `!!` fails if none was sent.
        val token = Regex("\"token\": \"([0-9a-f]+)\"").find(URL("http://127.0.0.1:8089/test/login/sent-emails").readText())!!.groupValues[1]
        val linked = launchApp(Intent(Intent.ACTION_VIEW, Uri.parse("tgcustom://magiclink?token=$token"))).get()
        // The activity opened by the link finishes once it has started the home screen.
        runUntil { linked.isFinishing }
        assertEquals("com.zalnerix.home.HomeActivity", linked.startedActivityClass())
        assertEquals(1, sessionUser(AuthStore(context).token!!))
    }
}
