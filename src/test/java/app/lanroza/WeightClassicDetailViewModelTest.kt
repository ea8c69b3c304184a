/*
 * Checks the weight detail view model against the test backend. Each instance comes from Koin with
 * its reading and history id as parameters. It publishes derived progress bars and status colors
 * in weightDetailStateFlow, and it reports the outcomes of saving and deleting in eventStateFlow.
 * setUp stores the session token and fetches settings before any view model is built.
 */
package app.lanroza

import account.AccountManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import repository.SettingsRepository
import result.Result
import storage.AuthStore

/** A reading not yet in the history is saved into it; deleting a weighing the platform no longer has is an error. */
@RunWith(AndroidJUnit4::class)
class WeightClassicDetailViewModelTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val koin get() = GlobalContext.get()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        runBlocking { koin.get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /**
     * The first parameter is the reading shown, and the second is its history id, which is null
     * for a reading not yet saved.
     */
    private fun viewModel(data: WeightData?, id: String?) =
        koin.get<WeightClassicDetailViewModel> { parametersOf(data, id) }

    @Test fun aNewReadingIsSavedAndAStaleOneFailsToDelete() {
        val reading = WeightData(weight = 61.9, muscleMass = 44.6, bodyFat = 25.5, imc = 22.7, date = "2026-12-15T08:00:00Z")
        val saving = viewModel(reading, null)
        // The detail is built asynchronously, so runUntil waits for it before any derived value is
        // read.
        runUntil { saving.weightDetailStateFlow.value.weightDetail != null }
        // muscle 44.6 of 61.9 kg is 72 %; the fat bar stacks the rounded 26 % on it
        assertEquals(72, saving.weightDetailStateFlow.value.progressbarMuscleWeightDetails)
        assertEquals(98, saving.weightDetailStateFlow.value.progressbarGreaseWeightDetails)
        // the status blocks' bands for Ana (woman, 36): BMI 22.7 and body fat 25.5 % healthy, muscle 44.6 kg above 40
        val statuses = saving.weightDetailStateFlow.value.weightDetail!!.second
        assertEquals(
            listOf(R.color.color_good_status_health, R.color.color_good_status_health, R.color.color_warning_status_health),
            statuses.take(3).map { it.color }
        )
        saving.saveBasculeData()
        // Only the event flag confirms the save. The history is then fetched through
        // AccountManager to see that the backend kept the reading, matched by its UTC date and
        // weight.
        runUntil { saving.eventStateFlow.value.resulSaveDataSuccess }
        val history = runBlocking { koin.get<AccountManager>().getWeightHistory() } as Result.Success
        assertTrue(history.value.history.any { it.dateScaleUTC == "2026-12-15T08:00:00Z" && it.weight == 61.9 })

        // This is the same reading with a history id the backend does not have, so the delete must
        // end with the error flag rather than success.
        val stale = viewModel(reading, "w1-99")
        stale.removeWeigingHistoryRegistry()
        runUntil { stale.eventStateFlow.value.removeWeigingHistoryRegistryError }
    }
}
