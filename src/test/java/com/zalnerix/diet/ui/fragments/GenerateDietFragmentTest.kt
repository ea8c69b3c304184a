/*
 * Tests the diet form's prefill, validation and generation. launchApp loads settings, sets
 * diet_graph and navigates straight to generateDietFragment, then returns the MainActivity. The
 * test waits for the loading indicator to hide, checks the prefilled fields, then changes
 * schedule, weight and birthday to see the generate button follow each check. Finally it generates
 * and reads both menus back through diet() to compare objectives. setUp and tearDown start and
 * stop BackendStandIn and Koin around each test.
 */
package com.zalnerix.diet.ui.fragments

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.MainActivity
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.launchApp
import com.proyecto.gymbody.tgcustom.navController
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.api.diet.DietViewData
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
import org.robolectric.Shadows.shadowOf
import repository.DietRepository
import repository.SettingsRepository
import result.Result
import storage.AuthStore
import java.time.LocalDate

/** The diet form (diet_graph's generateDietFragment), prefilled from Ana's personal data and last weight. */
@RunWith(AndroidJUnit4::class)
class GenerateDietFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        // The token is stored before launchApp, so the settings fetch inside its block runs for
        // this session.
        AuthStore(context).token = "session-ana"
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    private fun diet(): DietViewData = runBlocking {
        (GlobalContext.get().get<DietRepository>().getDiet(LocalDate.now().toString()) as Result.Success).value
    }

    @Test fun thePrefilledFormGeneratesTheDietOnceItIsCompleteAndItsWeightInRange() {
        val activity: MainActivity = launchApp {
            runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
            // The graph has to be set before navigate(), which resolves the destination id within
            // the current graph.
            it.navController.setGraph(R.navigation.diet_graph)
            it.navController.navigate(R.id.generateDietFragment)
        }.get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        val generate = activity.findViewById<Button>(R.id.btn_diet_generate)
        // A hidden loading indicator marks the prefill as done; the safe call allows for the view
        // not being inflated yet.
        runUntil { activity.findViewById<View>(R.id.pb_generate_diet_loading)?.visibility == View.GONE }
        assertEquals("Female", text(R.id.txt_diet_gender))
        assertEquals("14/05/1990", text(R.id.tv_diet_birthday))
        assertEquals("165", text(R.id.et_diet_height_cms))
        assertEquals("1 to 3 days a week", text(R.id.txt_diet_activity_level))
        assertEquals("Lose fat", text(R.id.txt_diet_fitness_goal))
        assertEquals("64.5", text(R.id.et_diet_weight))
        // the stored schedule (3) is none of the form's two: the form waits for one
        assertEquals("", text(R.id.txt_diet_workout_schedule))
        assertFalse(generate.isEnabled)
        // the member opens the drop-down from its field and picks the second time of day
        val schedule = activity.findViewById<AutoCompleteTextView>(R.id.txt_diet_workout_schedule)
        // Clicking the layout's end icon opens the drop-down, and Robolectric exposes it as the
        // latest popup window.
        activity.findViewById<TextInputLayout>(R.id.ly_diet_workout_schedule).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val list = shadowOf(context).latestPopupWindow.contentView as ListView
        // Position 1, the second entry, is the afternoon option, as the next assertion confirms.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        assertEquals(context.getString(R.string.txt_afternoon), schedule.text.toString())
        assertTrue(generate.isEnabled)

        val weight = activity.findViewById<TextView>(R.id.et_diet_weight)
        // Validation runs on each text change: 500 sets the weight layout's error and disables
        // generate, and 61.5 enables it again.
        weight.text = "500"
        assertEquals(context.getString(R.string.txt_correct_weight_error), activity.findViewById<TextInputLayout>(R.id.ly_diet_weight).error)
        assertFalse(generate.isEnabled)
        weight.text = "61.5"
        assertTrue(generate.isEnabled)
        // a birthday not yet come is refused
        val birthday = activity.findViewById<TextView>(R.id.tv_diet_birthday)
        // A birthday in the future disables generate until a past one is restored.
        birthday.text = "01/01/2100"
        assertFalse(generate.isEnabled)
        birthday.text = "14/05/1990"
        assertTrue(generate.isEnabled)

        // The old objective is kept to prove that generating replaced the menus.
        val before = diet().menuDiet!!.restDiet.kcalsObjetive
        generate.performClick()
        runUntil { activity.findViewById<View>(R.id.pb_generate_diet_loading).visibility == View.GONE }
        val menus = diet().menuDiet!!
        // The new rest-day objective must differ from the old one and lie between 1300 and 1500
        // kcal.
        assertTrue(menus.restDiet.kcalsObjetive != before && menus.restDiet.kcalsObjetive in 1300.0..1500.0)
        // The workout day's objective is exactly 300 more; for example, a 1400 rest day gives
        // 1700.
        assertEquals(menus.restDiet.kcalsObjetive + 300, menus.workoutDiet.kcalsObjetive, 0.0)
    }
}
