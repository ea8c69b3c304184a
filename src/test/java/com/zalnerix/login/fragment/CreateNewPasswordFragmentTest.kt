/*
 * Checks the new-password form's rule and its effect on the server: a password without a digit is
 * flagged, a repeat that differs keeps Continue off, and a matching pair is saved. After saving,
 * the screen returns to sign-in. signInStatus then shows through the login endpoint that the new
 * password is accepted and the previous one refused.
 */
package com.zalnerix.login.fragment

import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.launchApp
import com.proyecto.gymbody.tgcustom.navController
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import storage.AuthStore
import java.net.HttpURLConnection
import java.net.URL

@RunWith(AndroidJUnit4::class)
class CreateNewPasswordFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * Posts the credentials as JSON straight to the login endpoint and returns only the HTTP
     * status. The app's code is not involved, so the status reflects what the server stored.
     */
    private fun signInStatus(email: String, password: String): Int {
        val connection = URL("http://127.0.0.1:8089/members/login").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("{\"username\": \"$email\", \"password\": \"$password\"}".toByteArray()) }
        return connection.responseCode
    }

    @Test fun aNewPasswordThatKeepsTheRuleIsSavedAndLeadsBackToSignIn() {
        val activity = launchApp().get()
        // Waiting for sign-in first means the navigation graph is in place before navigate is
        // called. It is also the destination the test expects to come back to.
        runUntil { activity.navController.currentDestination?.id == R.id.signUpLoginFragment }
        // No screen of the program opens this one yet: the member's session is there, and the
        // route is opened as a caller would.
        AuthStore(context).token = "session-ana"
        activity.navController.navigate(R.id.createNewPasswordFragment)
        // The fields exist only once the fragment's view has been created after the navigation.
        runUntil { activity.findViewById<EditText>(R.id.et_password2) != null }

        val password = activity.findViewById<EditText>(R.id.et_password)
        val repeat = activity.findViewById<EditText>(R.id.et_password2)
        val next = activity.findViewById<Button>(R.id.btn_continue)
        password.setText("newpassword")
        repeat.setText("newpassword")
        // Both fields match here, so the error and the disabled button come from the digit rule
        // alone.
        assertNotNull("a password without a digit breaks the rule", password.error)
        assertFalse(next.isEnabled)
        password.setText("newpass123")
        // Now the rule is met, but the two fields differ by one character, so Continue stays off.
        repeat.setText("newpass12")
        assertFalse(next.isEnabled)
        repeat.setText("newpass123")
        assertNull(password.error)
        assertTrue(next.isEnabled)
        next.performClick()

        runUntil { activity.navController.currentDestination?.id == R.id.signUpLoginFragment }
        // 200 for the new password and 401 for the old one show the change was stored on the
        // server, not only accepted by the form.
        assertEquals(200, signInStatus("ana@example.com", "newpass123"))
        assertEquals(401, signInStatus("ana@example.com", "Ana12345"))
    }
}
