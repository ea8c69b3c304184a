/*
 * Walks through linking Google Fit from the sync screen. The positive button starts the Google
 * sign-in consent for a result, and that result decides whether the account is linked and how the
 * screen ends. The tests play the consent screen's part themselves, either by building it and
 * pressing Allow or by returning a cancelled result. The outcome goes back through receiveResult.
 * FitnessIntegration.isLinked is the state each test checks, after the main looper has been idled.
 */
package com.zalnerix.profile.ui.activities

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.zalnerix.profile.ui.fragments.AppFitFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ri.FitnessIntegration
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class AppFitSyncActivityTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        // The permission is granted up front, so the flow runs as if the member had already
        // allowed it.
        shadowOf(context).grantPermissions("android.permission.ACTIVITY_RECOGNITION")
    }

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    private fun open(): Pair<AppFitSyncActivity, AppFitFragment> {
        val activity = Robolectric.buildActivity(AppFitSyncActivity::class.java).setup().get()
        // Runs posted work such as the fragment transaction, so the fragment is attached before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test if there is no AppFitFragment, or more than one.
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<AppFitFragment>().single()
    }

    /** Accepting opens Google's consent; allowing there links Google Fit and ends the screen with the sync result. */
    @Test fun consentingSyncsGoogleFit() {
        val (activity, fragment) = open()
        fragment.binding.btnAppFitResponsePositive.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivityForResult takes the entry off Robolectric's queue and gives the
        // intent the fragment launched for the consent.
        val consent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SignInHubActivity::class.java.name, consent.component?.className)

        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, consent).setup().get()
        // Only the direct children of the content's first child are searched; first throws if none
        // of them is a button labelled Allow.
        val buttons = (hub.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
        (0 until buttons.childCount).map { buttons.getChildAt(it) }.filterIsInstance<Button>().first { it.text == "Allow" }.performClick()
        // Passes the consent screen's own result code and data back to the sync screen, as the
        // system does when that screen closes.
        shadowOf(activity).receiveResult(consent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(FitnessIntegration.isLinked(context))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The default false makes a missing extra fail the check.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("IS_GOOGLE_FIT_SYNC", false))
    }

    /** Refusing Google's consent keeps the screen open and unlinked; "not now" closes it without a result. */
    @Test fun refusingLeavesGoogleFitUnlinked() {
        val (activity, fragment) = open()
        fragment.binding.btnAppFitResponsePositive.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val consent = shadowOf(activity).nextStartedActivityForResult.intent
        // A cancelled result with no data intent, as when the member backs out of the consent.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(FitnessIntegration.isLinked(context))
        assertFalse(activity.isFinishing)

        fragment.binding.btnAppFitResponseNegative.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
