/*
 * Composes TagFilterItem with two chosen tags in a bare activity and clicks its only clickable
 * node. The close callback records how many tags the state holds at the moment it runs. Expecting
 * exactly [0] shows that the callback ran once and that the tags were already cleared when it did.
 */
package app.workout.ui2

import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.ui.activities.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class TagFilterItemTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After fun tearDown() = stopKoin()

    @Test fun goingBackFromTheFilterClearsTheChosenTagsBeforeClosing() {
        // The outer state holds the map, and the callback reads tags.value, so it sees whatever
        // map the item leaves behind.
        val tags = mutableStateOf(mutableStateMapOf("t1" to TagItem("t1", "Legs"), "t2" to TagItem("t2", "Core")))
        // A list rather than a counter records both the number of calls and the tag count at each
        // call.
        val tagsSeenOnClose = mutableListOf<Int>()
        val host = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        host.setContent { TagFilterItem(tags) { tagsSeenOnClose += tags.value.size } }

        compose.onNodeWithText("Filter by").assertExists()
        // The only clickable node is the back arrow; onNode fails if there is none or more than
        // one.
        compose.onNode(hasClickAction()).performClick()
        assertEquals(listOf(0), tagsSeenOnClose)
    }
}
