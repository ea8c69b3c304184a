/*
 * Tests WorkoutViewModel end to end against BackendStandIn, which setUp starts before each test.
 * Each test takes a fresh view model from Koin through loaded(), edits rows through the view
 * model's methods and waits for the result with runUntil. Suspend methods go through run(), which
 * finishes only after the block has. After save, stored() reads the workout back from the backend
 * over HTTP so the saved rows can be checked.
 */
package workout.viewmodel

import action.WorkoutAction
import action.WorkoutActionType
import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import java.net.URL

@RunWith(AndroidJUnit4::class)
class WorkoutViewModelTest {

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() {
        // Stopping Koin here means the next test's view model does not come from this test's
        // global context.
        stopKoin()
        BackendStandIn.stop()
    }

    /** The workout as the stand-in keeps it. */
    private fun stored(id: String): JsonObject =
        JsonParser.parseString(URL("http://127.0.0.1:8089/workout/v2/workouts/$id").readText()).asJsonObject

    /**
     * The wait also ends on responseError, so a failed load stops the wait and the assert reports
     * it instead of waiting for rows that never come.
     */
    private fun loaded(id: String): WorkoutViewModel {
        val viewModel = GlobalContext.get().get<WorkoutViewModel>()
        viewModel.loadWorkoutInfo(id)
        runUntil { viewModel.state.value.workoutItems.isNotEmpty() || viewModel.state.value.responseError }
        assertFalse("the workout loads", viewModel.state.value.responseError)
        return viewModel
    }

    /**
     * Inside this class this extension is chosen over the standard run, so the block runs in
     * viewModelScope, and done is set only after every suspend call in it has returned.
     */
    private fun WorkoutViewModel.run(block: suspend WorkoutViewModel.() -> Unit) {
        var done = false
        viewModelScope.launch { block(); done = true }
        runUntil { done }
    }

    @Test fun editsAWorkoutAndSavesItsRows() {
        // Row 3 is a super serie holding Press militar and Elevaciones laterales, and row 4 is
        // Fondos.
        val viewModel = loaded("w-101")
        assertEquals(listOf("Calentamiento", "Press de banca", "Remo con barra", "Superserie 1", "Fondos"),
            viewModel.state.value.workoutItems.map { it.name })

        // Two rows are appended here, Dominadas and then the new block, making seven rows.
        viewModel.run {
            addExercise(listOf(ExerciseBankItem(id = "ex-8", title = "Dominadas")))
            createNewBlock("Vuelta a la calma")
            updateNameItem("Bloque principal", 0)
            addExercisesToSuperSerie(workoutItems[3] as WorkoutSuperSerieItem, listOf(ExerciseBankItem(id = "ex-9", title = "Pájaros")))
        }
        // The name pattern gives "Superserie 2" because "Superserie 1" already exists.
        viewModel.processMultipleActions(
            WorkoutAction(WorkoutActionType.JOIN_SUPER_SERIE, listOf(viewModel.workoutItems[1], viewModel.workoutItems[2])),
            "Superserie %d",
            CancellationReasonWorkout.BE_INJURED
        )
        // This join runs outside run(), so the test waits for it: the seven rows become six once
        // two of them are joined.
        runUntil { viewModel.workoutItems.size == 6 }
        assertEquals(listOf("Bloque principal", "Superserie 2", "Superserie 1", "Fondos", "Dominadas", "Vuelta a la calma"),
            viewModel.state.value.workoutItems.map { it.name })

        var saved = false
        viewModel.save { saved = true }
        runUntil { saved }
        assertTrue(viewModel.state.value.isSuccess)
        // Type 2 marks the joined row as a super serie, and Pájaros ends up after the two
        // exercises that super serie already had.
        val details = stored("w-101").getAsJsonArray("details")
        assertEquals(6, details.size())
        val joined = details[1].asJsonObject
        assertEquals(2, joined["type"].asInt)
        assertEquals(listOf("Press de banca", "Remo con barra"), joined.getAsJsonArray("exercises").map { it.asJsonObject["name"].asString })
        assertEquals(listOf("Press militar", "Elevaciones laterales", "Pájaros"),
            details[2].asJsonObject.getAsJsonArray("exercises").map { it.asJsonObject["name"].asString })
        assertEquals("Vuelta a la calma", details[5].asJsonObject["name"].asString)
    }

    @Test fun reordersClonesLoadsReplacesAndDeletesRows() {
        val viewModel = loaded("w-101")
        viewModel.run {
            val superSerie = workoutItems[3] as WorkoutSuperSerieItem
            // the exercises in the order ReorderableSuperSerieActivity's list leaves them
            updateReorderedSuperSerie(superSerie.copy(exercises = superSerie.exercises.reversed()))
            // The row is read again after reordering, so the calls below get the reordered
            // exercise objects.
            val reordered = workoutItems[3] as WorkoutSuperSerieItem
            // Each helper returns a new list that updateWorkoutItems installs. Fondos' loads go to
            // Elevaciones laterales, Face pull takes Press militar's place, and deleting row 2
            // drops Remo con barra, leaving four rows.
            updateWorkoutItems(cloneLoadsFromSuperSerie(reordered, reordered.exercises[0], workoutItems[4] as WorkoutExerciseItem))
            updateWorkoutItems(replaceExerciseInSuperSerie(reordered, reordered.exercises[1], ExerciseBankItem(id = "ex-10", title = "Face pull")))
            updateWorkoutItems(deleteItemLoad(2))
        }
        // replaceExercise runs outside run(), so the test waits until row 1 carries the new name.
        viewModel.replaceExercise(viewModel.workoutItems[1] as WorkoutExerciseItem, ExerciseBankItem(id = "ex-11", title = "Press inclinado"))
        runUntil { viewModel.state.value.workoutItems.getOrNull(1)?.name == "Press inclinado" }

        var saved = false
        viewModel.save { saved = true }
        runUntil { saved }
        val details = stored("w-101").getAsJsonArray("details").map { it.asJsonObject }
        assertEquals(listOf("Calentamiento", "Press inclinado", "Superserie 1", "Fondos"), details.map { it["name"].asString })
        // The replaced row keeps the three series of Press de banca.
        assertEquals(3, details[1].getAsJsonArray("series").size())
        val exercises = details[2].getAsJsonArray("exercises").map { it.asJsonObject }
        assertEquals(listOf("Elevaciones laterales", "Face pull"), exercises.map { it["name"].asString })
        // the loads of Fondos (two series) went to the first exercise; the replaced one keeps its own
        assertEquals(listOf(2, 3), exercises.map { it.getAsJsonArray("series").size() })
    }

    @Test fun favouriteIsKeptByThePlatform() {
        val viewModel = loaded("w-101")
        // The flag is checked in the backend's copy, not only in the view model's state.
        viewModel.setFavorite(true)
        runUntil { viewModel.state.value.isFavorite }
        assertTrue(stored("w-101")["isFavorite"].asBoolean)
    }

    @Test fun anEffortAboveTenIsRefusedAndTheWorkoutStaysUnvalidated() {
        val viewModel = loaded("w-102")
        // An effort of 11 ends in responseError, and the stored workout is left unvalidated.
        viewModel.validateWorkout(11)
        runUntil { viewModel.state.value.responseError }
        assertFalse(stored("w-102")["isValidated"].asBoolean)

        // A fresh view model is loaded, so the wait below is not on the one carrying the earlier
        // error.
        val again = loaded("w-102")
        again.validateWorkout(8)
        runUntil { again.state.value.isWorkoutValidate }
        assertTrue(stored("w-102")["isValidated"].asBoolean)
    }

    @Test fun completesCancelsAndMergesCircuits() {
        val viewModel = loaded("w-101")
        val bench = viewModel.workoutItems[1]
        // The cancellation reason is passed here, but the assertions never check it for a
        // completion.
        viewModel.processMultipleActions(WorkoutAction(WorkoutActionType.COMPLETED, listOf(bench)), null, CancellationReasonWorkout.BE_INJURED)
        runUntil { (viewModel.workoutItems[1] as WorkoutExerciseItem).state == StateExercise.COMPLETED }

        val superSerie = viewModel.workoutItems[3] as WorkoutSuperSerieItem
        // Every exercise of the super serie becomes CANCELED and carries the reason given.
        viewModel.processMultipleActions(WorkoutAction(WorkoutActionType.CANCELLED, listOf(superSerie)), null, CancellationReasonWorkout.LACK_OF_MATERIAL_OR_SPACE)
        runUntil { (viewModel.workoutItems[3] as WorkoutSuperSerieItem).exercises.all { it.state == StateExercise.CANCELED } }
        assertEquals(CancellationReasonWorkout.LACK_OF_MATERIAL_OR_SPACE, (viewModel.workoutItems[3] as WorkoutSuperSerieItem).exercises[0].cancellationReason)

        // Merging the super serie with Fondos turns five rows into four, and the merged exercises
        // are renumbered 0, 1 and 2.
        viewModel.processMultipleActions(
            WorkoutAction(WorkoutActionType.MERGE_CIRCUIT, listOf(viewModel.workoutItems[3], viewModel.workoutItems[4])),
            null, CancellationReasonWorkout.BE_INJURED
        )
        runUntil { viewModel.workoutItems.size == 4 }
        val circuit = viewModel.workoutItems[3] as WorkoutSuperSerieItem
        assertEquals(listOf("Press militar", "Elevaciones laterales", "Fondos"), circuit.exercises.map { it.title })
        assertEquals(listOf(0, 1, 2), circuit.exercises.map { it.order })
    }

    @Test fun deletingTheLastExerciseOfASuperSerieDropsIt() {
        val viewModel = loaded("w-101")
        viewModel.run {
            val superSerie = workoutItems[3] as WorkoutSuperSerieItem
            deleteSuperSerieExercise(superSerie, superSerie.exercises[0])
            // The row is read again because each deletion installs a new copy of the super serie.
            val left = workoutItems[3] as WorkoutSuperSerieItem
            deleteSuperSerieExercise(left, left.exercises[0])
        }
        // Removing its second and last exercise drops the super serie row entirely, and the
        // remaining rows are renumbered from 0.
        assertEquals(listOf("Calentamiento", "Press de banca", "Remo con barra", "Fondos"), viewModel.workoutItems.map { it.name })
        assertTrue(viewModel.workoutItems[0] is WorkoutBlockItem)
        assertEquals(listOf(0, 1, 2, 3), viewModel.workoutItems.map { it.order })
    }
}
