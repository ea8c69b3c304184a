package app.ui.notifications

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.home.HomeActivity
import com.zalnerix.notifications.NotificationsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import result.Result
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class NotificationsScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    @Test fun markAllAsReadMarksTheMembersNotifications() {
        AuthStore(context).token = "session-ana"
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        home.setContent { NotificationsScreen(onClickBack = {}) }
        compose.onNodeWithText("Mark all as read").performClick()
        val repository = KoinJavaComponent.get<NotificationsRepository>(NotificationsRepository::class.java)
        runUntil {
            val notifications = runBlocking { repository.getNotifications() }
            notifications is Result.Success && notifications.value.all { it.isRead }
        }
    }
}
