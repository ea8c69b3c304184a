package com.zalnerix.workout.activities

import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import repository.SettingsRepository
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class ReorderableSuperSerieActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    private fun exercise(id: String, title: String, order: Int) =
        WorkoutExerciseItem(id, title, order, WorkoutItemType.EXERCISE_IN_SUPERSERIE, series = listOf(WorkoutSeries(1, 10, 20.0)))

    @Test fun confirmIsOfferedOnlyWhileTheOrderDiffers() {
        val superSerie = WorkoutSuperSerieItem("Superserie 1", 3, listOf(exercise("ex-4", "Press militar", 0), exercise("ex-5", "Elevaciones laterales", 1)))
        // the settings the member's sign-in stores give the units and colours
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
        val scenario = ActivityScenario.launch<ReorderableSuperSerieActivity>(
            Intent(context, ReorderableSuperSerieActivity::class.java).putExtra("SUPER_SERIE_ORDERED", superSerie)
        )
        lateinit var list: RecyclerView
        scenario.onActivity {
            list = it.findViewById(R.id.recycler_view)
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        }
        fun rows() = (1 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Press militar  20 kg", "Elevaciones laterales  20 kg"), rows())
        compose.onNodeWithText("Confirmar").assertIsNotEnabled()

        // a drag of the second exercise onto the first, through the screen's touch helper
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(list.getItemDecorationAt(0)) as ItemTouchHelper.Callback
        scenario.onActivity { callback.onMove(list, list.findViewHolderForAdapterPosition(2)!!, list.findViewHolderForAdapterPosition(1)!!) }
        compose.onNodeWithText("Confirmar").assertIsEnabled()
        scenario.onActivity {
            assertEquals(listOf("Elevaciones laterales", "Press militar"), it.adapter.items.map { e -> e.title })
            // dragged back: nothing to confirm
            callback.onMove(list, list.findViewHolderForAdapterPosition(2)!!, list.findViewHolderForAdapterPosition(1)!!)
        }
        compose.onNodeWithText("Confirmar").assertIsNotEnabled()
        compose.onNodeWithText("Cancelar").performClick()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }
}
