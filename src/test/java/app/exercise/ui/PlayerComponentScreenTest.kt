/*
 * Hosts PlayerExerciseContent in a Robolectric WebViewActivity and finds its
 * PlayerExerciseComponent by walking the view tree. The tests check that the preview's visibility
 * follows whether a video address is given, and that pausing the activity pauses the player.
 */
package app.exercise.ui

import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class PlayerComponentScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After fun tearDown() = stopKoin()

    /**
     * Depth-first search that returns the first player in child order, or null if there is none.
     */
    private fun View.findPlayer(): PlayerExerciseComponent? = when (this) {
        is PlayerExerciseComponent -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findPlayer() }
        else -> null
    }

    @Test fun anExerciseWithoutVideoHidesThePreviewAndPausingTheScreenPausesThePlayer() {
        val controller = Robolectric.buildActivity(WebViewActivity::class.java).setup()
        val host = controller.get()
        host.setContent {
            // A blank video address counts as no video, so the preview is hidden.
            PlayerExerciseContent(PlayerComponentConfig(PlayerImageConfig("http://127.0.0.1:8089/img/press.png", null), PlayerVideoConfig(null, " ")))
        }
        compose.waitForIdle()
        val player = host.window.decorView.findPlayer()!!
        assertEquals(View.GONE, player.previewContainer.visibility)

        // Play is requested first, so the pause below must actively clear it.
        player.player.playWhenReady = true
        // Moving the activity to paused is what sets playWhenReady back to false.
        controller.pause()
        compose.waitForIdle()
        assertFalse(player.player.playWhenReady)
    }

    @Test fun anExerciseWithVideoKeepsItsPreview() {
        val host = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        host.setContent {
            // With no image and a video address, the preview stays visible.
            PlayerExerciseContent(PlayerComponentConfig(PlayerImageConfig(null, null), PlayerVideoConfig(null, "http://127.0.0.1:8089/video/press.mp4")))
        }
        compose.waitForIdle()
        assertTrue(host.window.decorView.findPlayer()!!.previewContainer.visibility == View.VISIBLE)
    }
}
