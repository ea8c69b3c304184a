/*
 * Requests the home training plan through its view model with different tokens and checks the
 * first state after Idle. Ana's plan answers 1001 and her assigned workout shows. An unknown token
 * ends in Error. Leo's plan shows his program. When his plan is removed from the seed, the state
 * is Empty. The last test calls BackendStandIn.start again with an edited copy of the seed file.
 */
package workout.home.viewmodel

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonParser
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import storage.AuthStore
import java.io.File

@RunWith(AndroidJUnit4::class)
class HomeTrainingPlanViewModelTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    /**
     * Koin is stopped before the backend.
     */
    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /**
     * Taken from Koin on each call; the last test takes a second one after restarting with the
     * edited seed.
     */
    private fun viewModel() = GlobalContext.get().get<HomeTrainingPlanViewModel>()

    @Test fun aPlanThatIsAWorkoutShowsTheAssignedWorkout() {
        AuthStore(context).token = "session-ana"
        val viewModel = viewModel()
        viewModel.requestTrainingPlanData()
        runUntil { viewModel.uiState.value != HomeTrainingPlanViewModel.UiState.Idle }
        val state = viewModel.uiState.value
        assertTrue("the plan answers 1001, so the assigned workout shows: $state", state is HomeTrainingPlanViewModel.UiState.WorkoutV2Resumed)
        val workout = (state as HomeTrainingPlanViewModel.UiState.WorkoutV2Resumed).workoutV2ResumeData
        assertEquals("w-101", workout.id)
        assertEquals("Fuerza tren superior", workout.name)
        assertEquals(5L, workout.totalExercises)
    }

    @Test fun anExpiredSessionEndsInErrorWithoutFallingBack() {
        AuthStore(context).token = "no-longer-valid"
        val viewModel = viewModel()
        viewModel.requestTrainingPlanData()
        runUntil { viewModel.uiState.value != HomeTrainingPlanViewModel.UiState.Idle }
        // Error alone: no fallback to an assigned workout.
        assertEquals(HomeTrainingPlanViewModel.UiState.Error, viewModel.uiState.value)
    }

    @Test fun withoutAnAssignedWorkoutTheAssignedProgramShowsAndWithNeitherTheCardIsEmpty() {
        // Leo's plan holds a program and no workout
        AuthStore(context).token = "session-leo"
        val viewModel = viewModel()
        viewModel.requestTrainingPlanData()
        runUntil { viewModel.uiState.value != HomeTrainingPlanViewModel.UiState.Idle }
        val program = (viewModel.uiState.value as HomeTrainingPlanViewModel.UiState.ProgramResumed).programResumeData
        assertEquals(listOf("201", "Programa 8 semanas"), listOf(program.id, program.name))
        // Pairs compare two values in one assertion: 3 events in total, 1 completed.
        assertEquals(3L to 1, program.totalEvents to program.completedEvents)

        // with his plan taken away: 1001, no workout, no program
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
        // Drops the entry at index 1 of workoutPlans, so this depends on the order of entries in
        // the seed file.
        seed.getAsJsonArray("workoutPlans").remove(1)
        // The edited seed is written under target/ and passed to start.
        BackendStandIn.start(File("target/seed-plan-empty.json").apply { writeText(seed.toString()) })
        // The token is stored again before the second view model sends its request.
        AuthStore(context).token = "session-leo"
        val empty = viewModel()
        empty.requestTrainingPlanData()
        runUntil { empty.uiState.value != HomeTrainingPlanViewModel.UiState.Idle }
        assertEquals(HomeTrainingPlanViewModel.UiState.Empty, empty.uiState.value)
    }
}
