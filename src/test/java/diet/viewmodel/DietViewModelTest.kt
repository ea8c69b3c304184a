/*
 * Tests the diet view models against BackendStandIn's seeded diet. Expected menus, kilocalories
 * and intake ids depend on whether today is one of the seeded workout days. The tests cover
 * validating an intake once and then a second time, swapping an intake for its alternative, and
 * generating a new diet. Generation is tried first with a form the server refuses and then with
 * one it accepts. A last test feeds a consent-required answer straight into processDietData.
 */
package diet.viewmodel

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.diet.DietTodayViewModel
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.api.diet.GenerateDiet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import repository.SettingsRepository
import storage.AuthStore
import java.time.LocalDate

/** The member's diet through the diet module's view models and the stand-in's diet (seeded: ana's, workout Mon/Wed/Fri). */
@RunWith(AndroidJUnit4::class)
class DietViewModelTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Resolved on each use, so it always reads the Koin context started for the current test.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Read once per test instance, so a run that crosses midnight compares against the day it
     * started on.
     */
    private val today = LocalDate.now()
    /**
     * ISO day numbers: 1 is Monday, 3 Wednesday and 5 Friday, the seeded workout days.
     */
    private val workoutDay get() = today.dayOfWeek.value in listOf(1, 3, 5)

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
     * The value is cleared first, so the wait ends only on a fresh answer and not on data left
     * from an earlier request.
     */
    private fun dietToday(): DietTodayViewModel = koin.get<DietTodayViewModel>().apply {
        dietTodayData.value = null
        requestDietToday()
        runUntil { dietTodayData.value != null }
    }

    @Test fun todaysDietShowsTheDaysMenuAndAValidatedIntakeCounts() {
        val today = dietToday().dietTodayData.value!!
        // Position 0 with 2000 kcal is the workout-day menu; position 1 with 1800 kcal is the
        // other one.
        assertEquals(if (workoutDay) 0 else 1, today.position)
        assertEquals(if (workoutDay) 2000 else 1800, today.totalKcals)
        assertEquals(0, today.currentKcals)

        val diet = koin.get<DietViewModel>()
        // 102 belongs to the workout-day menu and 202 to the other, matching the menu chosen
        // above.
        val intake = if (workoutDay) 102 else 202
        diet.validateIntake(intake, true, true)
        runUntil { diet.intakeValidation.value != null }
        assertEquals(Pair(true, intake), diet.intakeValidation.value)
        // The consumed kilocalories rise from 0 once the intake is validated, for example to 800
        // on a workout day.
        assertEquals(if (workoutDay) 800 else 700, dietToday().dietTodayData.value!!.currentKcals)

        // a second validation of the same intake is refused
        diet.intakeValidation.value = null
        diet.validateIntake(intake, true, true)
        runUntil { diet.intakeValidation.value != null }
        assertEquals(Pair(false, intake), diet.intakeValidation.value)
    }

    @Test fun changingAnIntakeBringsItsAlternative() {
        val diet = koin.get<DietViewModel>()
        diet.getMemberDietDay(today.toString())
        runUntil { diet.dietData.value != null }
        assertEquals(101, diet.dietData.value!!.menuDiet!!.workoutDiet.intakes[0].idIntake)
        // Index 0 and intake 101 name the intake to swap; intakeUpdate answers with that index and
        // the alternative intake, 111.
        diet.changeIntake(0, 101, today.toString())
        runUntil { diet.intakeUpdate.value != null }
        assertEquals(0, diet.intakeUpdate.value!!.first)
        assertEquals(111, diet.intakeUpdate.value!!.second.idIntake)
        diet.dietData.value = null
        diet.getMemberDietDay(today.toString())
        runUntil { diet.dietData.value != null }
        // The swap is stored on the server, since a fresh fetch of the day returns 111 in first
        // place.
        assertEquals(111, diet.dietData.value!!.menuDiet!!.workoutDiet.intakes[0].idIntake)
    }

    @Test fun generatingADietReplacesTheMenusAndAFormOutOfRangeIsRefused() {
        val generate = koin.get<GenerateDietViewModel>()
        // This call differs from the accepted one below in its third and last three values, and
        // the server answers it with a 400.
        generate.generateDiet(GenerateDiet(1, "1990-05-01", 20, 62.0, 1, 1, 1))
        runUntil { generate.generationState.value != null }
        assertFalse(generate.generationState.value!!.isSuccess)
        assertEquals(400, generate.generationState.value!!.code)

        generate.generateDiet(GenerateDiet(1, "1990-05-01", 165, 62.0, 4, 1, 2))
        // generationState is already non-null from the refused call, so the wait is on success
        // itself.
        runUntil { generate.generationState.value!!.isSuccess }
        val today = dietToday().dietTodayData.value!!
        assertEquals(0, today.position)
        // The total must stay in range but differ from the seeded 2000, which shows the menus were
        // replaced.
        assertTrue(today.totalKcals in 1500..2500 && today.totalKcals != 2000)
    }

    @Test fun aDayThatAsksForTheConsentShowsNoDiet() {
        val diet = koin.get<DietViewModel>()
        // Fed in directly, without a network call: a day asking for consent must set lopdRequired
        // and clear both the view model's and the repository's menu.
        diet.processDietData(com.zalnerix.common.entities.api.diet.DietViewData(requestLOPD = true))
        assertEquals(true, diet.lopdRequired.value)
        assertEquals(null, diet.dietData.value)
        assertEquals(null, diet.dietRepository.menuDiet)
    }
}
