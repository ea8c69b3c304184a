package profile

import android.content.Intent
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.zalnerix.home.HomeActivity
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class ProfileScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    @Test fun theProfileTabShowsTheMemberAndItsTabs() {
        AuthStore(context).token = "session-ana"
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        // the member's settings are in once the home screen has taken the center's colour
        compose.waitUntil(10_000) { home.colorCustom.value != androidx.compose.ui.graphics.Color(context.getColor(com.proyecto.gymbody.tgcustom.R.color.corporate_color)) }
        compose.onNodeWithText("Profile").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Ana").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Progress").assertIsSelected()
        compose.onNodeWithText("Activity").performClick()
        compose.onNodeWithText("Activity").assertIsSelected()
    }
}
