/*
 * Tests a weighing typed by hand as HomeActivity's OpenManualWeight action opens it. The test
 * captures the started intent, checks it targets ManualRegisterWeightActivity and launches it with
 * ActivityScenario. Inside onActivity it tries empty and zero weights, then a comma-decimal one,
 * and compares the field's error each time. The history is read through AccountManager before and
 * after, to confirm exactly one weighing was added.
 */
package com.zalnerix.health.ui.fragments

import account.AccountManager
import action.NavAction
import android.widget.Button
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.NavActionHandler
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.health.ui.activities.ManualRegisterWeightActivity
import com.zalnerix.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import repository.SettingsRepository
import result.Result
import storage.AuthStore
import viewmodel.AppViewModel

/** A weighing typed by hand, as the home's weight card opens it: a weight above 0 joins the history, an empty or 0 one shows the field's error. */
@RunWith(AndroidJUnit4::class)
class ManualRegisterWeightFragmentTest {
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
     * Casts to Success, so a failed history request fails the test.
     */
    private fun history() = (runBlocking { koin.get<AccountManager>().getWeightHistory() } as Result.Success).value.history

    @Test fun aTypedWeightIsSavedAndAWrongOneIsRefused() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        NavActionHandler(home, AppViewModel(koin.get()))(NavAction.OpenManualWeight)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(ManualRegisterWeightActivity::class.java.name, intent.component?.className)
        // The count before saving lets the test confirm exactly one weighing was added.
        val before = history().size
        // onActivity runs the block on the main thread, so clicks and error checks happen in
        // order.
        ActivityScenario.launch<ManualRegisterWeightActivity>(intent).onActivity { activity ->
            val field = activity.findViewById<TextInputLayout>(R.id.til_manual_weight)
            val save = activity.findViewById<Button>(R.id.btn_save_manual_weight)
            // The empty and "0" weights each set the weight error, and the later size check shows
            // neither was saved.
            for (wrong in listOf("", "0")) {
                field.editText!!.setText(wrong)
                save.performClick()
                assertEquals(activity.getString(R.string.txt_correct_weight_error), field.error)
            }
            // A comma decimal is accepted: the error clears, and the history gets 62.8.
            field.editText!!.setText("62,8")
            save.performClick()
            assertEquals(null, field.error)
        }
        // Saving finishes asynchronously, so this polls until the history has grown by one.
        runUntil { history().size == before + 1 }
        assertTrue(history().any { it.weight == 62.8 })
    }
}
