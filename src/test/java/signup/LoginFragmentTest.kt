/*
 * Signs in from the login tab of MainActivity's sign-in screen, against BackendStandIn started
 * with no session. openLoginTab waits for the sign-in destination and its tab layout, selects the
 * second tab and waits for the login button; signIn fills both fields and clicks. Outcomes are
 * read from the next started activity, the error view, the stored token, and the backend's session
 * endpoint through sessionUser, which SignUpTabsTest also imports.
 */
package signup

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.MainActivity
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.launchApp
import com.proyecto.gymbody.tgcustom.navController
import com.proyecto.gymbody.tgcustom.runUntil
import com.proyecto.gymbody.tgcustom.startedActivityClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import storage.AuthStore
import java.net.HttpURLConnection
import java.net.URL

@RunWith(AndroidJUnit4::class)
class LoginFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /** From the launcher without a session to the login tab of the sign-in screen. */
    private fun openLoginTab(activity: MainActivity = launchApp().get()): MainActivity {
        // The tab layout exists only once navigation has reached the sign-in destination, so both
        // conditions are awaited together.
        runUntil { activity.navController.currentDestination?.id == R.id.signUpLoginFragment && activity.findViewById<View>(R.id.tab_layout) != null }
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // Tab index 1 is the login tab; the launcher first shows the sign-up form.
        tabs.selectTab(tabs.getTabAt(1))
        runUntil { activity.findViewById<View>(R.id.btn_login) != null }
        return activity
    }

    private fun MainActivity.signIn(email: String, password: String) {
        findViewById<EditText>(R.id.et_email).setText(email)
        findViewById<EditText>(R.id.et_password).setText(password)
        findViewById<Button>(R.id.btn_login).performClick()
    }

    @Test fun signsInWithEmailAndPasswordAndGoesToTheDashboard() {
        val activity = openLoginTab()
        activity.signIn("ana@example.com", "Ana12345")
        // peek leaves the intent in the queue, so the class check below can still read it.
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.zalnerix.home.HomeActivity", activity.startedActivityClass())
        // The token stored by the sign-in must belong to member 1 on the backend.
        assertEquals(1, sessionUser(AuthStore(context).token!!))
    }

    /** The screen turns (a rotation) as the sign-in is answered: the turned screen is the sign-in's, with no session. */
    @Test fun aSignInCutShortByATurnedScreenLeavesTheSignInScreen() {
        val controller = launchApp()
        openLoginTab(controller.get()).signIn("ana@example.com", "Ana12345")
        Thread.sleep(2_000)   // the answer is in; the main thread has not taken it yet
        val crashes = mutableListOf<Throwable>()   // what would end the app on a phone
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Collects anything thrown on this thread while the activity is recreated, instead of
        // letting it end the test run.
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        // finally puts the previous handler back even if recreate itself throws.
        val turned = try { controller.recreate().get() } finally { thread.uncaughtExceptionHandler = handler }
        // Comparing with an empty list shows any caught throwables in the failure message.
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(R.id.signUpLoginFragment, turned.navController.currentDestination?.id)
        // The answer handled after the turn must not have created a session.
        assertNull(AuthStore(context).token)
    }

    @Test fun aWrongPasswordShowsTheServersMessageAndKeepsNoSession() {
        val activity = openLoginTab()
        activity.signIn("ana@example.com", "wrong-password")
        val error = activity.findViewById<TextView>(R.id.tv_error)
        // The message comes from the server's answer, so the test waits for the view to become
        // visible.
        runUntil { error.visibility == View.VISIBLE }
        assertEquals("The e-mail or the password is not right.", error.text.toString())
        assertNull(AuthStore(context).token)
        assertEquals(R.id.signUpLoginFragment, activity.navController.currentDestination?.id)
    }

    @Test fun theButtonWaitsForBothFields() {
        val activity = openLoginTab()
        activity.findViewById<EditText>(R.id.et_email).setText("ana@example.com")
        // A password of spaces alone keeps the button disabled, so blank counts as empty.
        activity.findViewById<EditText>(R.id.et_password).setText("   ")
        assertFalse(activity.findViewById<Button>(R.id.btn_login).isEnabled)
    }

    companion object {
        /** The member the stand-in holds for a session token. */
        fun sessionUser(token: String): Int {
            val connection = URL("http://127.0.0.1:8089/members/session").openConnection() as HttpURLConnection
            // The token is sent as the raw Authorization value, with no scheme prefix.
            connection.setRequestProperty("Authorization", token)
            val body = connection.inputStream.bufferedReader().readText()
            // Matches "idUser" with the exact spacing of the body. `!!` fails when it is absent.
            return Regex("\"idUser\": (\\d+)").find(body)!!.groupValues[1].toInt()
        }
    }
}
