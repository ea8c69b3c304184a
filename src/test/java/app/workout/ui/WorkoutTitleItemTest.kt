/*
 * Composes WorkoutTitleItem as the single item of a LazyColumn inside a bare WebViewActivity. It
 * checks that the title text shows and that clicking its only clickable node calls the back
 * callback once. No backend is started; tearDown only stops Koin.
 */
package app.workout.ui

import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalnerix.common.ui.activities.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class WorkoutTitleItemTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After fun tearDown() = stopKoin()

    @Test fun theWorkoutListTitleGoesBackFromItsArrow() {
        var backs = 0
        // The callback counts its calls, so the assertion tells a single call from none or a
        // repeated one.
        val title = WorkoutTitleItem { backs++ }
        val host = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        // The item is invoked with the LazyColumn item scope passed as its argument.
        host.setContent { LazyColumn { item { title(this) } } }

        compose.onNodeWithText("Workout").assertExists()
        // onNode requires exactly one match, so this also checks that the title offers a single
        // clickable element.
        compose.onNode(hasClickAction()).performClick()
        assertEquals(1, backs)
    }
}
