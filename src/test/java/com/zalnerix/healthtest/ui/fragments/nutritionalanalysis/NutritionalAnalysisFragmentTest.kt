/*
 * Reaches the nutritional analysis the way a member would, through the home screen's Compose UI,
 * rather than by building HealthTestActivity from HealthTestArgs. The test taps Profile and then
 * the analysis entry, takes the intent the home activity started, and builds HealthTestActivity
 * from it under Robolectric. It then checks the list's header and newest row, and that tapping a
 * row's icon starts an activity with the file's address as its data. Robolectric qualifiers set
 * the screen to 411dp wide and 2000dp tall.
 */
package com.zalnerix.healthtest.ui.fragments.nutritionalanalysis

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import com.zalnerix.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.AuthStore

/** The nutritional analysis as the profile's Progress tab opens it: the member's analyses, each to download. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class NutritionalAnalysisFragmentTest {
    /**
     * An empty compose rule launches no activity itself; it supplies waitUntil and the node
     * finders for the activity that Robolectric builds.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    @Test fun theMembersAnalysesAreListedNewestFirstAndOpenTheirFile() {
        AuthStore(context).token = "session-ana"
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        // Waits up to ten seconds until colorCustom no longer equals the corporate colour
        // resource, before tapping Profile.
        compose.waitUntil(10_000) { home.colorCustom.value != androidx.compose.ui.graphics.Color(context.getColor(R.color.corporate_color)) }
        compose.onNodeWithText("Profile").performClick()
        // The entry may not be composed right after the tab tap, so the test waits until a node
        // with that text exists.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Nutritional analysis").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Nutritional analysis").performClick()
        // nextStartedActivity returns the intent recorded when the entry was tapped, so
        // HealthTestActivity gets the same extras the profile sent.
        val test = Robolectric.buildActivity(HealthTestActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        runUntil { test.navController.currentDestination?.id == R.id.nutritional_analysis_fragment }
        val list = test.findViewById<RecyclerView>(R.id.rv_nutritional_analysis)
        // Three children are the header and the member's two analyses.
        runUntil { list.adapter != null && list.childCount == 3 }
        // Holders are fetched by adapter position and cast to the concrete holder types so the
        // test can read their bindings.
        val header = list.findViewHolderForAdapterPosition(0) as healthtest.adapters.DownloadHeaderHolder
        // The no-data text stays hidden because the member has analyses.
        assertEquals(View.GONE, header.binding.noDataText.visibility)
        val newest = list.findViewHolderForAdapterPosition(1) as healthtest.adapters.DownloadItemHolder
        assertEquals("More protein at breakfast", newest.binding.subtitleText.text.toString())
        // Tapping the icon records a started intent on the test activity, and its data string is
        // compared with the file's address.
        newest.binding.iconView.performClick()
        assertEquals("http://127.0.0.1:8089/files/nutrition-1-2026-03.pdf", shadowOf(test).nextStartedActivity.dataString)
    }
}
