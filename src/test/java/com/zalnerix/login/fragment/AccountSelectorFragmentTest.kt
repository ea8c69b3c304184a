/*
 * Signs in on the login tab with an e-mail that has two accounts, which lands on the account
 * selector. The test then picks the second profile, continues, and checks that home starts and
 * that the stored session belongs to user 3. sessionUser, taken from the login test, reads the
 * user id out of the stored token.
 */
package com.zalnerix.login.fragment

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.launchApp
import com.proyecto.gymbody.tgcustom.navController
import com.proyecto.gymbody.tgcustom.runUntil
import com.proyecto.gymbody.tgcustom.startedActivityClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import signup.LoginFragmentTest.Companion.sessionUser
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class AccountSelectorFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    @Test fun severalAccountsAreChosenAmongAndTheChosenOneGoesToTheDashboard() {
        val activity = launchApp().get()
        runUntil { activity.findViewById<View>(R.id.tab_layout) != null }
        // Tab 1 is the e-mail and password login.
        activity.findViewById<TabLayout>(R.id.tab_layout).let { it.selectTab(it.getTabAt(1)) }
        runUntil { activity.findViewById<View>(R.id.btn_login) != null }
        activity.findViewById<EditText>(R.id.et_email).setText("family@example.com")
        activity.findViewById<EditText>(R.id.et_password).setText("Family123")
        activity.findViewById<Button>(R.id.btn_login).performClick()

        runUntil { activity.navController.currentDestination?.id == R.id.accountSelectorFragment }
        val list = activity.findViewById<RecyclerView>(R.id.rv_accounts)
        // Two rows, one per account linked to the e-mail.
        runUntil { list.childCount == 2 }
        val continueButton = activity.findViewById<Button>(R.id.btn_continue)
        assertFalse("Continue waits for a choice", continueButton.isEnabled)
        // Each profile shows its own member: the family's second profile, not the shop's Leo.
        assertEquals("Gym Body Centro", list.getChildAt(1).findViewById<TextView>(R.id.tv_account_center).text.toString())
        // Choosing a row enables Continue.
        list.getChildAt(1).performClick()
        continueButton.performClick()

        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.zalnerix.home.HomeActivity", activity.startedActivityClass())
        // The second profile is user 3, so the new token must belong to that user rather than to
        // the first profile.
        assertEquals(3, sessionUser(AuthStore(context).token!!))
    }
}
