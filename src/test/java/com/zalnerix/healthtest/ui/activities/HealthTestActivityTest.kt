/*
 * Tests HealthTestActivity opened directly with HealthTestArgs for a profile tab type, with
 * optional center name and description. open() builds the intent, sets up the activity and waits
 * for the health view model's first state. The tests cover the explanation snackbar being
 * dismissed and staying dismissed for that test only, the center's test name overriding the app's,
 * and the no-data view for a member without results. setUp starts the backend, stores the token
 * and fetches settings; tearDown stops Koin and the backend.
 */
package com.zalnerix.healthtest.ui.activities

import android.view.View
import app.ui.binding.SnackHealthTestBinding
import com.proyecto.gymbody.tgcustom.R
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import args.HealthTestArgs
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.runBlocking
import repository.SettingsRepository
import org.robolectric.Robolectric
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class HealthTestActivityTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /**
     * The optional name and description are carried in the ProfileTabCustomization inside the
     * extras bundle.
     */
    private fun open(type: ProfileTabCustomizationType, name: String? = null, description: String? = null): HealthTestActivity {
        val intent = Intent(context, HealthTestActivity::class.java)
            .putExtras(HealthTestArgs(ProfileTabCustomization(type, name, description)).toBundle())
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        // The first state value marks the screen as ready; after a dismissal it is false, as
        // checked below.
        runUntil { activity.healthViewModel.stateLiveData.value != null }
        return activity
    }

    @Test fun aTestExplainsItselfUntilItsExplanationIsDismissed() {
        val first = open(ProfileTabCustomizationType.COOPER_TEST)
        // The snackbar binding is cast to reach its title, message and action.
        val snack = first.binding.snackbarHealthTest as SnackHealthTestBinding
        assertEquals(View.VISIBLE, snack.root.visibility)
        assertEquals("Cooper test", snack.titleText.text.toString())
        assertEquals(first.getString(R.string.txt_explanation_cooper_test), snack.messageText.text.toString())
        // The action button hides the explanation.
        snack.actionButton.performClick()
        assertEquals(View.GONE, snack.root.visibility)

        // A fresh activity for the same test shows no explanation, so the dismissal outlives the
        // activity.
        val again = open(ProfileTabCustomizationType.COOPER_TEST)
        assertEquals(false, again.healthViewModel.stateLiveData.value)
        assertEquals(View.GONE, (again.binding.snackbarHealthTest as SnackHealthTestBinding).root.visibility)
        // Each test keeps its own flag: the Rockport test still explains itself, in the center's words.
        val rockport = open(ProfileTabCustomizationType.ROCKPORT_TEST, description = "Walk the track twice.")
        val rockportSnack = rockport.binding.snackbarHealthTest as SnackHealthTestBinding
        assertEquals(View.VISIBLE, rockportSnack.root.visibility)
        assertEquals("Walk the track twice.", rockportSnack.messageText.text.toString())
    }

    @Test fun theCentersNameForATestWinsOverTheAppsOwn() {
        // A given name is used as is; with none, the app's own name for the test is used.
        assertEquals("Cooper 12'", open(ProfileTabCustomizationType.COOPER_TEST, "Cooper 12'").getTestName())
        assertEquals("Cooper test", open(ProfileTabCustomizationType.COOPER_TEST).getTestName())
    }

    @Test fun aMemberWithoutResultsIsToldSoByEachTest() {
        // Only the token changes after setUp, so the following requests run for a member without
        // results.
        AuthStore(context).token = "session-leo"
        // Seven test types, each opened in turn.
        for (type in listOf(
            ProfileTabCustomizationType.COOPER_TEST, ProfileTabCustomizationType.ROCKPORT_TEST,
            ProfileTabCustomizationType.VO2_MAX_TEST, ProfileTabCustomizationType.FLEXIBILITY_TEST,
            ProfileTabCustomizationType.ONE_RM_TEST, ProfileTabCustomizationType.MEASUREMENTS,
            ProfileTabCustomizationType.PAR_Q
        )) {
            val intent = Intent(context, HealthTestActivity::class.java)
                .putExtras(HealthTestArgs(ProfileTabCustomization(type)).toBundle())
            val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
            // Each type's no-data view must become visible before the loop moves on.
            runUntil { activity.findViewById<View>(R.id.tv_health_test_not_data)?.visibility == View.VISIBLE }
        }
    }
}
