/*
 * Tests the workout screen reached by tapping a session in TrainingActivity, which openWorkout
 * opens the way the hub's OpenTrainingSession does. The test keeps the ActivityController so
 * tearDown can pause, stop and destroy the activity before Koin and the backend stop. Exercises
 * are acted on through their row's menu or status icon, and the results are confirmed on screen
 * and by reading the plan straight from the backend with standInSession. Tests cover deleting an
 * exercise, choosing a set, finishing the last exercise with the satisfaction survey and its
 * points, partial progress, and a completed session that refuses changes.
 */
package com.zalnerix.training.trainingsession.fragment

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import org.json.JSONObject
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import action.NavAction
import app.navigation.NavActionHandler
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import dialogs.NotEditableDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu
import repository.SettingsRepository
import storage.AuthStore
import viewmodel.AppViewModel

@RunWith(AndroidJUnit4::class)
class WorkoutFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Nullable so tearDown's safe calls skip the lifecycle steps when openWorkout never built the
     * activity.
     */
    private var controller: ActivityController<TrainingActivity>? = null

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        stopKoin()
        BackendStandIn.stop()
    }

    /** The hub's OpenTrainingSession, then a tap on the plan's session at [position]. */
    private fun openWorkout(position: Int): Fragment {
        AuthStore(context).token = "session-ana"
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavActionHandler(home, GlobalContext.get().get<AppViewModel>())(NavAction.OpenTrainingSession)
        controller = Robolectric.buildActivity(TrainingActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val activity = controller!!.get()
        val sessions = activity.findViewById<RecyclerView>(R.id.recycler_training_sessions)
        // Waits until the plan list is visible and the row at this position is bound, so the click
        // lands on a real view holder.
        runUntil { sessions.visibility == View.VISIBLE && sessions.findViewHolderForAdapterPosition(position) != null }
        sessions.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        // The tap navigates inside the activity's nav host; the wait ends once WorkoutFragment is
        // the primary navigation fragment.
        runUntil { host.childFragmentManager.primaryNavigationFragment is WorkoutFragment }
        val fragment = host.childFragmentManager.primaryNavigationFragment!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_workout_exercises)
        // Position 1 is the first exercise, after the header row.
        runUntil { list.visibility == View.VISIBLE && list.findViewHolderForAdapterPosition(1) != null }
        return fragment
    }

    private fun Fragment.exercises() = requireView().findViewById<RecyclerView>(R.id.recycler_workout_exercises)

    private fun Fragment.openMenuOf(position: Int) =
        exercises().findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.card_exercise_menu).performClick()

    @Test fun aSessionShowsItsExercisesAndOneIsDeleted() {
        val fragment = openWorkout(1)
        val list = fragment.exercises()
        // header, four exercises (warm-up, two main, calm-down), add row
        assertEquals(6, list.adapter!!.itemCount)
        assertEquals("Jumping jacks", list.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<TextView>(R.id.txt_exercise_title).text.toString())
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.btn_add_workout_exercise).visibility)

        fragment.openMenuOf(2)
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // ShadowPopupMenu gives the latest menu, and its listener is called directly with the
        // delete item, as a tap on it would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_exercise_delete))
        runUntil { fragment.childFragmentManager.findFragmentByTag("DIALOG_DELETE_EXERCISE")?.view != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag("DIALOG_DELETE_EXERCISE") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.btn_result_1).performClick()
        // the screen refetches 400 ms after the change
        runUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); list.adapter!!.itemCount == 5 && list.findViewHolderForAdapterPosition(2) != null }
        assertEquals("Deadlift", list.findViewHolderForAdapterPosition(2)!!.itemView
            .findViewById<TextView>(R.id.txt_exercise_title).text.toString())

        // the warm-up's third set, as the stand-in keeps it
        fragment.openMenuOf(1)
        val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menu_exercise_set))
        val sets = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 2 is the third option, and the backend must then store set 3 for the warm-up's
        // first exercise.
        sets.listView.performItemClick(null, 2, 0)
        runUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); warmUpSet() == 3 }
    }

    /**
     * optInt gives 0 when the set is missing, and takeIf maps that to null, so the poll keeps
     * waiting.
     */
    private fun warmUpSet(): Int? =
        standInSession(1).getJSONArray("warmUpPart").getJSONObject(0).optInt("set").takeIf { it > 0 }

    /** The plan's session at [position] as the stand-in keeps it. */
    private fun standInSession(position: Int): JSONObject {
        // Reads the routine with the same token the screen uses, so the test sees what the backend
        // stored, not the screen's cache.
        val connection = URL("http://127.0.0.1:8089/members/training/routine").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "session-ana")
        return JSONObject(connection.inputStream.bufferedReader().readText()).getJSONArray("sessions").getJSONObject(position)
    }

    private fun Fragment.tapStatusOf(position: Int) =
        exercises().findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.img_exercise_status).performClick()

    @Test fun theSessionsLastExerciseDoneFinishesItWithTheSurveyAndItsPoints() {
        val fragment = openWorkout(2)
        // Session 2 has one exercise between header and add row; marking it done finishes the
        // session, so the survey opens.
        assertEquals(3, fragment.exercises().adapter!!.itemCount)
        fragment.tapStatusOf(1)
        runUntil { fragment.childFragmentManager.findFragmentByTag("DIALOG_SATISFACTION_TAG")?.view != null }
        val survey = fragment.childFragmentManager.findFragmentByTag("DIALOG_SATISFACTION_TAG") as DialogFragment
        assertEquals(context.getString(R.string.txt_answer_and_earn_points, 20),
            survey.requireView().findViewById<TextView>(R.id.tv_result_text2).text.toString())
        survey.requireView().findViewById<View>(R.id.btn_satisfaction_3).performClick()
        // Answering the survey stores the 20 points shown in its text, satisfaction 2 and
        // workoutCompleted true.
        runUntil { standInSession(2).optInt("pointsEarned") == 20 }
        assertEquals(2, standInSession(2).getInt("satisfaction")) // FINE
        assertEquals(true, standInSession(2).getBoolean("workoutCompleted"))
    }

    @Test fun anExerciseDoneWithOthersLeftKeepsTheSessionGoing() {
        val fragment = openWorkout(1)
        fragment.tapStatusOf(1)
        runUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The backend marks the warm-up exercise done and its status icon loses its click
            // listener, so the exercise can't be marked twice.
            standInSession(1).getJSONArray("warmUpPart").getJSONObject(0).getBoolean("isCompleted") &&
                fragment.exercises().findViewHolderForAdapterPosition(1)?.itemView
                    ?.findViewById<View>(R.id.img_exercise_status)?.hasOnClickListeners() == false }
        assertEquals(false, standInSession(1).getBoolean("workoutCompleted"))
        assertEquals(null, fragment.childFragmentManager.findFragmentByTag("DIALOG_SATISFACTION_TAG"))
    }

    @Test fun aCompletedSessionCanNotBeChanged() {
        val fragment = openWorkout(0)
        // A completed session shows four rows and no add button, and opening an exercise menu
        // shows NOT_EDITABLE_PRESSED_DIALOG instead of the menu.
        assertEquals(4, fragment.exercises().adapter!!.itemCount)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.btn_add_workout_exercise).visibility)
        fragment.openMenuOf(1)
        runUntil { fragment.childFragmentManager.findFragmentByTag("NOT_EDITABLE_PRESSED_DIALOG") != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag("NOT_EDITABLE_PRESSED_DIALOG") as NotEditableDialogFragment
        assertEquals(context.getString(R.string.txt_not_edit_session_permission), dialog.dataDialog!!.title)
    }
}
