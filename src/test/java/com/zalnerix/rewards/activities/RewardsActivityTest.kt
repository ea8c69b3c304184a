package com.zalnerix.rewards.activities

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import repository.SettingsRepository
import rewards.RewardsRoutes
import storage.AuthStore

/** The rewards home, opened as the wallet's points tab opens the rewards. */
@RunWith(AndroidJUnit4::class)
class RewardsActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(ApplicationProvider.getApplicationContext()).token = "session-leo"
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    @Test fun theHomeShowsTheMembersPointsAndSharesTheAmbassadorLink() {
        val intent = Intent().setClassName(ApplicationProvider.getApplicationContext<android.content.Context>(), "com.zalnerix.rewards.activities.RewardsActivity")
            .putExtra("specificNavigation", RewardsRoutes.rewards.route)
        val activity = Robolectric.buildActivity(RewardsActivity::class.java, intent).setup().get()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("340").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("See your referrals").performScrollTo().assertIsDisplayed()

        compose.onNodeWithText("Share my link").performScrollTo().performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("http://127.0.0.1:8089/ambassador/member-2", share.getStringExtra(Intent.EXTRA_TEXT))

        compose.onNodeWithText("See tutorial").performScrollTo().performClick()
        assertEquals(RewardsTutorialActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
