/*
 * Opens the Rockport walk test screen and checks the header title, a row's date and VO2max value,
 * and that the header's right button starts the settings screen. setUp resets toasts, starts
 * BackendStandIn, stores the token and fetches settings, so the test starts signed in with
 * settings loaded. The title comes from the HealthTestArgs passed in the intent, not from the
 * list's data.
 */
package com.zalnerix.healthtest.ui.fragments.rockport

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import args.HealthTestArgs
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.proyecto.gymbody.tgcustom.startedActivityClass
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import repository.SettingsRepository
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class RockportTestFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        ShadowToast.reset()
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    @Test fun theMembersWalkTestsShowTheirVo2maxAndTheHeaderOpensSettings() {
        val intent = Intent(context, HealthTestActivity::class.java).putExtras(
            HealthTestArgs(ProfileTabCustomization(ProfileTabCustomizationType.ROCKPORT_TEST, "Rockport 1 mile")).toBundle()
        )
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        runUntil { activity.navController.currentDestination?.id == R.id.rockport_fragment }
        val list = activity.findViewById<RecyclerView>(R.id.rv_rockport_test)
        // Two children are the header and the member's one walk test.
        runUntil { list.adapter != null && list.childCount == 2 }
        val header = list.getChildAt(0)
        // The header shows the title passed in HealthTestArgs.
        assertEquals("Rockport 1 mile", header.findViewById<TextView>(R.id.tv_health_test_title).text.toString())
        val row = list.getChildAt(1)
        // Only the year's end of the date text is checked, so the exact date format is not pinned.
        assertTrue(row.findViewById<TextView>(R.id.tv_table_test_info_date).text.endsWith("2026"))
        // 38.456 rounded to two decimals
        assertEquals("VO2max 38.46 ml/kg/min", row.findViewById<TextView>(R.id.tv_table_test_info_value).text.toString())

        // The header's right assistant button starts another activity, and the test compares that
        // activity's class name as a string.
        header.findViewById<android.view.View>(R.id.header_assistant_right).performClick()
        assertEquals("com.zalnerix.settings.ui.SettingsActivity", activity.startedActivityClass())
    }
}
