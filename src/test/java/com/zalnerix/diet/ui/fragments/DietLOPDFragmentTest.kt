/*
 * Tests the diet's consent screen. start() marks member "1" as not having accepted, sets
 * canMemberCreateDiet on every center's permission, saves the seed to its own file and starts
 * BackendStandIn with the session token. openConsent() loads settings, opens DietActivity through
 * the OpenDiet action and waits until a given view exists. That is the terms text by default, or
 * the form's generate button when the member has already consented. dietToday() returns the raw
 * Result, so tests can check a failure's code before acceptance and a success after it. The last
 * test uses the unedited seed with another session to cover consent followed by the diet form.
 */
package com.zalnerix.diet.ui.fragments

import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.listeners.InfoDialogFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.proyecto.gymbody.tgcustom.BackendStandIn
import action.NavAction
import android.app.Activity
import app.navigation.NavActionHandler
import com.zalnerix.diet.ui.activities.DietActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import viewmodel.AppViewModel
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowToast
import repository.DietRepository
import repository.SettingsRepository
import result.Result
import storage.AuthStore
import java.io.File
import java.time.LocalDate

/** The diet's consent screen (diet_graph's start) for Ana, who has not accepted the terms yet. */
@RunWith(AndroidJUnit4::class)
class DietLOPDFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun start(centerLetsCreateDiets: Boolean) {
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
        // With the flag false, the diet request fails with code 6006 until the member accepts.
        seed.getAsJsonObject("dietMembers").getAsJsonObject("1").addProperty("lopdAccepted", false)
        // Every centerSettings entry gets the same permission, so the outcome does not depend on
        // which entry the member's center uses.
        seed.getAsJsonArray("centerSettings").forEach {
            (it as JsonObject).getAsJsonObject("centerPermission").addProperty("canMemberCreateDiet", centerLetsCreateDiets)
        }
        BackendStandIn.start(File("target/seed-diet-lopd.json").apply { writeText(seed.toString()) })
        AuthStore(context).token = "session-ana"
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /** As the NavAction hub's OpenDiet opens it, once the member's settings are in. */
    private fun openConsent(shown: Int = R.id.tv_diet_lopd_text): DietActivity {
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavActionHandler(home, GlobalContext.get().get<AppViewModel>())(NavAction.OpenDiet(null))
        // findViewById returns null until the fragment has inflated its layout, so waiting on a
        // view's presence shows the screen is ready.
        return Robolectric.buildActivity(DietActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            .also { activity -> runUntil { activity.findViewById<android.view.View>(shown) != null } }
    }

    /**
     * No cast here: callers check Failure codes as well as Success.
     */
    private fun dietToday(): Result<*> = runBlocking {
        GlobalContext.get().get<DietRepository>().getDiet(LocalDate.now().toString())
    }

    @Test fun acceptingTheConsentSendsItAndItsMessageClosesTheDiet() {
        start(centerLetsCreateDiets = true)
        val activity = openConsent()
        assertEquals(6006, ((dietToday() as Result.Failure).error as com.zalnerix.common.entities.api.ErrorData).code)
        assertEquals(context.getString(R.string.txt_before_continue), activity.findViewById<TextView>(R.id.tv_diet_lopd_title).text.toString())
        // The terms text must be Spanned and carry exactly one URLSpan; single() throws if there
        // are none or more than one.
        val terms = activity.findViewById<TextView>(R.id.tv_diet_lopd_text).text as android.text.Spanned
        assertEquals("http://127.0.0.1:8089/center/3001/lopd-diet",
            terms.getSpans(0, terms.length, android.text.style.URLSpan::class.java).single().url)

        activity.findViewById<Button>(R.id.btn_diet_lopd_accept).performClick()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost)!!
        // The dialog is added to the nav host's child fragment manager under this tag, and its
        // view exists only once it has been shown.
        runUntil { navHost.childFragmentManager.findFragmentByTag("INFO_PERMISSION_DIALOG")?.view != null }
        val dialog = navHost.childFragmentManager.findFragmentByTag("INFO_PERMISSION_DIALOG") as InfoDialogFragment
        assertEquals("You can now prepare your diet.", dialog.requireView().findViewById<TextView>(R.id.tv_info_text1).text.toString())
        // The same request that failed before acceptance now succeeds, which shows the acceptance
        // reached the backend.
        assertTrue(dietToday() is Result.Success)

        dialog.requireView().findViewById<Button>(R.id.btn_info_accept).performClick()
        // Confirming the info dialog closes the whole diet activity.
        assertTrue(activity.isFinishing)
    }

    @Test fun aCenterWithoutDietsRefusesTheConsentWithItsMessageAndDecliningCloses() {
        start(centerLetsCreateDiets = false)
        val activity = openConsent()
        activity.findViewById<Button>(R.id.btn_diet_lopd_accept).performClick()
        // The refusal comes back asynchronously, so the test polls for the toast.
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.txt_diet_disabled_center), ShadowToast.getTextOfLatestToast())
        // The screen stays open, and the repeated 6006 below shows nothing was recorded.
        assertFalse(activity.isFinishing)
        assertEquals(6006, ((dietToday() as Result.Failure).error as com.zalnerix.common.entities.api.ErrorData).code)

        activity.findViewById<Button>(R.id.btn_diet_lopd_decline).performClick()
        assertTrue(activity.isFinishing)
    }
    /** Leo consents; with no diet yet (6004) the diet opens on its form, whose diet is today's diet once back. */
    @Test fun aMemberWhoConsentedWithoutADietIsTakenToTheFormAndGetsTheDietMadeThere() {
        // Default seed with a different session: this member must accept, and then has no diet.
        BackendStandIn.start()
        AuthStore(context).token = "session-leo"
        openConsent().findViewById<Button>(R.id.btn_diet_lopd_accept).performClick()
        // After accepting, the diet request fails with 6004; the cast to ErrorData throws if the
        // error is of another type.
        runUntil { runBlocking { GlobalContext.get().get<DietRepository>().getDiet(LocalDate.now().toString()) }
            .let { it is Result.Failure && (it.error as com.zalnerix.common.entities.api.ErrorData).code == 6004 } }

        // A second launch now lands on the form, so the wait targets the generate button instead
        // of the terms.
        val activity = openConsent(shown = R.id.btn_diet_generate)
        // Calling the listener directly selects schedule position 0 without opening the drop-down;
        // the view arguments are passed as null.
        activity.findViewById<android.widget.AutoCompleteTextView>(R.id.txt_diet_workout_schedule).onItemClickListener!!
            .onItemClick(null, null, 0, 0)
        val weight = activity.findViewById<TextView>(R.id.et_diet_weight)
        // An out-of-range weight keeps generate disabled; 82 is accepted.
        weight.text = "820"
        assertFalse(activity.findViewById<Button>(R.id.btn_diet_generate).isEnabled)
        weight.text = "82"
        activity.findViewById<Button>(R.id.btn_diet_generate).performClick()
        runUntil { dietToday() is Result.Success }

        activity.findViewById<android.view.View>(R.id.back_button).performClick()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost)!!
        // Going back from the form shows today's diet as the nav host's primary fragment.
        runUntil { navHost.childFragmentManager.primaryNavigationFragment is DietFragment }
    }
}
