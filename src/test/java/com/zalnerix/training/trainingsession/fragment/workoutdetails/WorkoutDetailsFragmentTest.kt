package com.zalnerix.training.trainingsession.fragment.workoutdetails

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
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
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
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
import repository.SettingsRepository
import storage.AuthStore
import viewmodel.AppViewModel
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class WorkoutDetailsFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Held so tearDown can pause, stop and destroy the activity; it stays null if a test fails
     * before openSeries builds it, which the safe calls in tearDown allow for.
     */
    private var controller: ActivityController<TrainingActivity>? = null

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() {
        // The activity is torn down first, while Koin and BackendStandIn are still running.
        controller?.pause()?.stop()?.destroy()
        stopKoin()
        BackendStandIn.stop()
    }

    /** The hub's OpenTrainingSession, the plan's second session, then a tap on its exercise row [exercise]. */
    private fun openSeries(exercise: Int = 2): WorkoutDetailsFragment {
        AuthStore(context).token = "session-ana"
        // Blocks until the settings fetch returns, so the navigation below starts with settings
        // already loaded into the repository.
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
        // The bare Activity only serves as the context the handler starts from; the intent it
        // starts is captured next.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavActionHandler(home, GlobalContext.get().get<AppViewModel>())(NavAction.OpenTrainingSession)
        // nextStartedActivity is the intent the handler asked to start; building TrainingActivity
        // from it reproduces that launch with the same extras.
        controller = Robolectric.buildActivity(TrainingActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val activity = controller!!.get()
        val sessions = activity.findViewById<RecyclerView>(R.id.recycler_training_sessions)
        // Position 1 is the plan's second session; its holder exists only once the list is visible
        // and laid out, so the poll waits for both.
        runUntil { sessions.visibility == View.VISIBLE && sessions.findViewHolderForAdapterPosition(1) != null }
        sessions.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        runUntil { host.childFragmentManager.primaryNavigationFragment is WorkoutFragment }
        val exercises = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_workout_exercises)
        // If the wanted row is off screen its holder is null, so the lambda scrolls to it and
        // returns null, and a later poll finds it bound. For example, exercise 4 with only
        // positions 0 to 3 bound scrolls once and then succeeds on the next check.
        runUntil {
            exercises.visibility == View.VISIBLE && exercises.adapter!!.itemCount > exercise &&
                (exercises.findViewHolderForAdapterPosition(exercise) ?: run { exercises.scrollToPosition(exercise); null }) != null
        }
        exercises.findViewHolderForAdapterPosition(exercise)!!.itemView.performClick()
        runUntil { host.childFragmentManager.primaryNavigationFragment is WorkoutDetailsFragment }
        val fragment = host.childFragmentManager.primaryNavigationFragment as WorkoutDetailsFragment
        // Waiting for position 3 to be bound ensures the list has laid out at least four rows
        // before the tests read them.
        runUntil { fragment.view?.findViewById<RecyclerView>(R.id.recycler_workout_series)?.findViewHolderForAdapterPosition(3) != null }
        return fragment
    }

    /**
     * Fails with a NullPointerException when the position has no bound holder, for example a row
     * scrolled off screen.
     */
    private fun WorkoutDetailsFragment.row(position: Int) =
        requireView().findViewById<RecyclerView>(R.id.recycler_workout_series).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Advances Robolectric's main looper by 100 ms so that posted and delayed work runs; the polls
     * call it so that each check follows a step of time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test fun aSeriesIsChangedAndSavedAndTheObservationKept() {
        val fragment = openSeries()
        // header, the three series, the footer
        assertEquals(5, fragment.detailsHolder!!.itemCount)
        assertEquals("Squat", fragment.row(0).findViewById<TextView>(R.id.txt_series_exercise_title).text.toString())
        val second = fragment.row(2)
        assertEquals("10", second.findViewById<EditText>(R.id.et_serie_repetitions).text.toString())

        second.findViewById<EditText>(R.id.et_serie_repetitions).setText("11")
        second.findViewById<EditText>(R.id.et_serie_load).setText("47.5")
        fragment.requireView().findViewById<View>(R.id.btn_save_serie).performClick()
        // The second series is index 1 in the backend array; the poll ends once the saved
        // repetitions appear, and then the load and the untouched first series are checked.
        runUntil { idle(); standInSeries().getJSONObject(1).getString("numberRepetition") == "11" }
        assertEquals(47.5, standInSeries().getJSONObject(1).getDouble("load"), 0.0)
        assertEquals("12", standInSeries().getJSONObject(0).getString("numberRepetition"))

        fragment.row(4).findViewById<EditText>(R.id.et_series_observation).setText("Knees hurt a bit")
        // No save click follows: setting the footer's text alone is expected to reach the backend,
        // so the poll keeps idling until it does.
        runUntil { idle(); standIn().optString("observation") == "Knees hurt a bit" }
    }

    @Test fun repetitionsLeftEmptyAreRefusedAndNothingChanges() {
        val fragment = openSeries()
        // Row 1 is the first series, which is index 0 in the backend array.
        fragment.row(1).findViewById<EditText>(R.id.et_serie_repetitions).setText("")
        fragment.requireView().findViewById<View>(R.id.btn_save_serie).performClick()
        runUntil { idle(); fragment.childFragmentManager.findFragmentByTag("SERIES_ERROR_DIALOG") != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag("SERIES_ERROR_DIALOG") as DialogFragment
        assertEquals("The repetitions must be a whole number.", dialog.resultText())
        // The backend still holds 12 for the first series, so the refused save changed nothing
        // there.
        assertEquals("12", standInSeries().getJSONObject(0).getString("numberRepetition"))
    }

    @Test fun aTimedExerciseLosesASeriesButNotItsLastOne() {
        // the session's calm-down made a timed exercise (type 5) with two series
        val seed = JSONObject(java.io.File("stubs/backend/seed.json").readText())
        // Picks the second member workout session of the seed's first training plan session; its
        // first calm-down exercise is switched to type 5.
        val session = seed.getJSONArray("trainingPlanSessions").getJSONObject(0).getJSONArray("memberWorkoutSessions").getJSONObject(1)
        session.getJSONArray("calmDownPart").getJSONObject(0).put("idTypeWorkout", 5)
        // Copies the first series entry through a string round trip so the edits leave the
        // original intact, points the copy at exercise detail 7204, and drops its third detail to
        // leave two series.
        val series = JSONObject(seed.getJSONArray("trainingSeries").getJSONObject(0).toString())
            .put("idExerciseDetail", 7204)
        series.getJSONArray("memberWorkoutDetails").remove(2)
        seed.getJSONArray("trainingSeries").put(series)
        // Restarts BackendStandIn with the rewritten seed written to a separate file; setUp had
        // already started it with the default seed.
        BackendStandIn.start(java.io.File("target/seed-series-timed.json").apply { writeText(seed.toString()) })

        // Position 4 in the workout's exercise list is where the modified calm-down exercise is
        // expected to appear.
        val fragment = openSeries(4)
        // header, two series, the add row, the footer
        assertEquals(5, fragment.detailsHolder!!.itemCount)
        // Row 2 is the second series; its delete button opens a confirmation dialog tagged
        // Dialog_remove_serie.
        fragment.row(2).findViewById<View>(R.id.btn_delete_serie).performClick()
        // Waits for the dialog's view to exist so that its button can be found and clicked.
        runUntil { fragment.childFragmentManager.findFragmentByTag("Dialog_remove_serie")?.view != null }
        (fragment.childFragmentManager.findFragmentByTag("Dialog_remove_serie") as DialogFragment)
            .requireView().findViewById<View>(R.id.btn_result_1).performClick()
        // The count drops from 5 to 4 once one series row is removed; the poll also waits for the
        // remaining series row to be bound again.
        runUntil { idle(); fragment.detailsHolder!!.itemCount == 4 && fragment.view?.findViewById<RecyclerView>(R.id.recycler_workout_series)?.findViewHolderForAdapterPosition(1) != null }
        val left = standIn(7204).getJSONArray("memberWorkoutDetails")
        assertEquals(1, left.length())
        assertEquals(90201, left.getJSONObject(0).getInt("id"))
        // the lone series left has no delete button
        assertEquals(View.GONE, fragment.row(1).findViewById<View>(R.id.btn_delete_serie).visibility)
    }

    /**
     * Casts to ResultDialogFragment, so a dialog of any other type throws a ClassCastException.
     */
    private fun DialogFragment.resultText(): String? =
        (this as app.ui.listeners.ResultDialogFragment).resultData?.subtitle

    /**
     * The default 7202 is the exercise the first two tests edit; the request sends the same token
     * openSeries stores as its Authorization header and parses the whole body as one JSON object.
     */
    private fun standIn(exercise: Int = 7202): JSONObject {
        val connection = URL("http://127.0.0.1:8089/members/training/sessions/501/exercises/$exercise/series")
            .openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "session-ana")
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    private fun standInSeries(): JSONArray = standIn().getJSONArray("memberWorkoutDetails")
}
