/*
 * Renders ListOptionsContent inside a set-up HomeActivity. Every option in the map is drawn, but
 * the option's enabled flag decides whether its click reaches the callback.
 */
package app.options

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.zalnerix.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class ListOptionsMenuTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    @Test fun aDisabledOptionIsShownButTakesNoClick() {
        AuthStore(context).token = "session-ana"
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        val chosen = mutableListOf<ListOption>()
        home.setContent {
            // SHOW_DETAILS maps to true and DELETE maps to false, and the lambda collects each
            // option the content reports.
            ListOptionsContent(mapOf(ListOption.SHOW_DETAILS to true, ListOption.DELETE to false)) { chosen += it }
        }
        // Delete is clicked first. A disabled option that still reported its click would put
        // DELETE at the front of the list, and the assertion below expects only SHOW_DETAILS.
        compose.onNodeWithText("Delete").assertExists().performClick()
        compose.onNodeWithText("Show details").performClick()
        assertEquals(listOf(ListOption.SHOW_DETAILS), chosen)
    }
}
