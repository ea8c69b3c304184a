/*
 * Launches the programs screen with an optional programId extra and checks its Compose content
 * against the backend started in setUp. One test loads program 201 and walks through its weeks:
 * the first week starts unfolded, and the second has to be clicked open. The other test launches
 * without an id and expects a cancelled result.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class ProgramsActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /** As the NavAction hub's OpenProgram opens it. */
    private fun open(programId: String?) = ActivityScenario.launchActivityForResult<ProgramsActivity>(
        Intent(context, ProgramsActivity::class.java).apply { programId?.let { putExtra("programId", it) } }
    )

    @Test fun showsTheProgramWeekByWeek() {
        open("201")
        // The program title appearing marks the end of loading.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Programa 8 semanas").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("1 of 3 events done").assertIsDisplayed()
        // the first week shows its days; the second starts folded
        compose.onNodeWithText("Week 1").assertIsDisplayed()
        compose.onNodeWithText("Cardio suave").assertExists()
        // One occurrence while week 2 is folded; unfolding it should add a second.
        assertEquals(1, compose.onAllNodesWithText("Fuerza tren superior").fetchSemanticsNodes().size)
        // Scrolls the list until Week 2 is in view before clicking its header.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Week 2"))
        compose.onNodeWithText("Week 2").performClick()
        // hasAnyAncestor restricts the scroll target to a node inside the scrollable list.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Fuerza tren superior").and(hasAnyAncestor(hasScrollAction())))
        // The count reaching 2 shows that the day inside week 2 has appeared after unfolding.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Fuerza tren superior").fetchSemanticsNodes().size == 2 }
    }

    @Test fun withoutAProgramTheScreenCloses() {
        val scenario = open(null)
        // ActivityScenario reports RESULT_CANCELED both for an explicit cancel and for finishing
        // without setting a result.
        assertEquals(Activity.RESULT_CANCELED, scenario.result.resultCode)
    }
}
