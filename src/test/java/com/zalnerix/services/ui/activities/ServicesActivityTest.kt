package com.zalnerix.services.ui.activities

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ServicesRepository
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
import org.robolectric.annotation.Config
import repository.SettingsRepository
import result.Result
import storage.AuthStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Services booking as the member walks it: categories, the services of one, a slot booked. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class ServicesActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val koin get() = GlobalContext.get()
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        runBlocking { koin.get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun aServiceOfACategoryIsBookedFromTheActivity() {
        ActivityScenario.launch<ServicesActivity>(Intent(context, ServicesActivity::class.java))
        waitForText("Entrenamiento personal")
        compose.onNodeWithText("Nutrición").assertExists()
        compose.onNodeWithText("Fisioterapia").performClick()
        waitForText("Masaje deportivo")
        compose.onNodeWithText("Masaje deportivo").performClick()
        waitForText("Laura Pérez")
        compose.onAllNodesWithText("Reservar")[0].performClick()
        compose.onNodeWithText("Confirmar").performClick()
        waitForText("Tu reserva se ha realizado con éxito.")
        val booked = runBlocking {
            (koin.get<ServicesRepository>().getDetailServiceSchedule("srv-massage", today) as Result.Success).value
                .schedules.filter { it.isBookForMe }.map { it.staff.name + " " + it.initialTime.substring(11, 16) }
        }
        assertEquals(listOf("Laura 09:00"), booked)
    }
}
