package com.zalnerix.home

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.launchApp
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class HomeActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /** The launcher sends a signed-in member home: the intent it starts, as the system would. */
    private fun homeIntentFromLauncher(): Intent {
        AuthStore(context).token = "session-ana"
        val launcher = launchApp().get()
        runUntil { launcher.isFinishing }
        val intent = shadowOf(launcher).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        return intent
    }

    @Test fun signedInMemberLandsOnHomeWithTheBottomBar() {
        Robolectric.buildActivity(HomeActivity::class.java, homeIntentFromLauncher()).setup()
        for (label in listOf("Diary", "Center", "Chat", "Marketplace", "Profile")) {
            compose.onNodeWithText(label).assertIsDisplayed()
        }
        compose.onNodeWithText("Diary").assertIsSelected()
    }
}
