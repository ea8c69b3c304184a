/*
 * Walks from the home screen's Profile tab into the weighing history hosted by HealthTestActivity,
 * opens one weighing's detail and deletes it. It then confirms that neither the screen nor the
 * account manager still holds that weighing. Home and the health-test host run separately: the
 * intent home starts is captured and relaunched through ActivityScenario, and the Compose rule
 * finds nodes in whichever activity shows them.
 */
package com.zalnerix.healthtest.ui.fragments.weiginghistory

import account.AccountManager
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import com.zalnerix.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result
import storage.AuthStore

/** The weighing history as the profile's Progress tab opens it through the health-test host. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class WeigingHistoryFragmentTest {
    /**
     * An empty rule: it launches nothing and only gives access to the Compose content the
     * activities show.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * Polls for up to ten seconds until some node shows the text, and fails the test if the time
     * runs out.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun aWeighingOpensItsDetailAndIsDeletedFromTheHistory() {
        AuthStore(context).token = "session-ana"
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        // The accent colour leaves the corporate default only once the center's settings arrive,
        // which marks home as loaded.
        compose.waitUntil(10_000) { home.colorCustom.value != androidx.compose.ui.graphics.Color(context.getColor(R.color.corporate_color)) }
        compose.onNodeWithText("Profile").performClick()
        waitForText("Weighing history")
        compose.onNodeWithText("Weighing history").performClick()
        // Robolectric records a started intent without running it, so the host is launched here
        // from that recorded intent.
        val scenario = ActivityScenario.launch<HealthTestActivity>(shadowOf(home).nextStartedActivity)
        scenario.onActivity { assertEquals(R.id.weiging_history_fragment, it.navController.currentDestination?.id) }
        waitForText("2026-12-01")
        compose.onNodeWithText("2026-12-01").performClick()
        waitForText("Delete weighing")
        // The detail screen, not the history, offers the delete action.
        scenario.onActivity { assertEquals(R.id.weight_details_fragment, it.navController.currentDestination?.id) }
        compose.onNodeWithText("Delete weighing").performClick()
        waitForText("2026-11-02")
        // Seeing the remaining date is not enough on its own; the deleted date must also disappear
        // from the list.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("2026-12-01").fetchSemanticsNodes().isEmpty() }
        scenario.onActivity { assertEquals(R.id.weiging_history_fragment, it.navController.currentDestination?.id) }
        // Reads the history straight from the account manager. The cast fails the test unless the
        // call succeeded.
        val left = runBlocking { GlobalContext.get().get<AccountManager>().getWeightHistory() } as Result.Success
        assertEquals(listOf("w1-1", "w1-3"), left.value.history.map { it.id })
    }
}
