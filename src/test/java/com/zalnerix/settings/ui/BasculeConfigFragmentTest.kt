/*
 * Tests the smart-scale profile screen of SettingsActivity for the session-ana member. Its fields
 * start from the stored personal data, edits are saved through SettingsRepository, and a height
 * out of range is refused with a dialog. openScaleConfig loads settings, opens SettingsActivity,
 * clicks the scale entry and polls until BasculeConfigFragment has its view. What was kept is
 * checked by reloading settings with loadSettings rather than trusting the form.
 */
package com.zalnerix.settings.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowDialog
import repository.SettingsRepository
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class BasculeConfigFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /**
     * Loads settings before opening, so the form can be filled from stored data.
     */
    private fun openScaleConfig(): SettingsActivity {
        loadSettings()
        val activity = openSettings()
        activity.view<View>(R.id.btn_settings_bascule_config).performClick()
        runUntil { activity.currentFragment is BasculeConfigFragment && activity.currentFragment?.view != null }
        return activity
    }

    @Test fun fillsTheScaleProfileSavesItAndGoesBack() {
        val activity = openScaleConfig()
        // Only the centimetre height input is shown; the inch switch and the feet field stay gone.
        assertEquals("the center measures in cm", View.VISIBLE, activity.view<View>(R.id.switch_height_unit).visibility)
        assertEquals(View.GONE, activity.view<View>(R.id.switch_height_unit_inch).visibility)
        assertEquals(View.GONE, activity.view<View>(R.id.height_feet_input).visibility)
        val birthdate = activity.view<EditText>(R.id.birthdate_input)
        assertEquals("Ana's stored profile, in the center's date format", "14/05/1990", birthdate.text.toString())
        assertEquals("165", activity.view<EditText>(R.id.height_input).text.toString())
        assertEquals("Female", activity.view<EditText>(R.id.gender_input).text.toString())
        // Save is enabled at once because every required field is prefilled.
        assertTrue("her gender and activity level are stored", activity.view<View>(R.id.btn_bascule_save).isEnabled)

        birthdate.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // DatePicker months count from zero, so (1988, 1, 3) is 3 February 1988. It is shown
            // as "03/02/1988" and stored as "1988-02-03".
            updateDate(1988, 1, 3)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        runUntil { birthdate.text.toString() == "03/02/1988" }
        activity.view<EditText>(R.id.height_input).setText("172")
        // The item listener is called directly instead of opening the dropdown; position 0 is
        // stored as gender 0.
        activity.view<AutoCompleteTextView>(R.id.gender_input).let { it.onItemClickListener.onItemClick(null, it, 0, 0) }
        // Position 3 in the activity-level list ends up stored as level 4.
        activity.view<AutoCompleteTextView>(R.id.activity_level_input).let { it.onItemClickListener.onItemClick(null, it, 3, 3) }
        activity.view<View>(R.id.btn_bascule_save).performClick()
        // Polls the repository until its local data holds the new height, which shows the save has
        // finished.
        runUntil { GlobalContext.get().get<SettingsRepository>().getPersonalData().height == 172.0 }

        val kept = loadSettings().getPersonalData()
        // take(10) drops any time part from the stored birthdate.
        assertEquals("1988-02-03", kept.birthdate.take(10))
        // Lists are compared element by element with equals, so gender and activityLevel must be
        // Int values to match 0 and 4.
        assertEquals(listOf(172.0, 0, 4), listOf(kept.height, kept.gender, kept.activityLevel))
        // The toolbar's back button returns the screen to the settings menu.
        activity.view<View>(R.id.toolbar_component).let { (it as com.zalnerix.common.ui.ToolbarComponent).toolbarBinding.backButton.performClick() }
        runUntil { activity.navHost.navController.currentDestination?.id == R.id.settingsFragment }
    }

    /**
     * A height of 300 lies outside the 100 to 220 cm range. Saving must show the
     * HEIGHT_DIALOG_OBLIGATION dialog with that range, and the stored 165 must stay.
     */
    @Test fun aHeightTheScaleDoesNotTakeShowsItsRangeAndIsNotSaved() {
        val activity = openScaleConfig()
        activity.view<EditText>(R.id.height_input).setText("300")
        activity.view<View>(R.id.btn_bascule_save).performClick()
        // The dialog is found by its tag in the fragment's child fragment manager.
        runUntil { activity.currentFragment?.childFragmentManager?.findFragmentByTag("HEIGHT_DIALOG_OBLIGATION") != null }
        assertEquals("The smart scale takes heights from 100 to 220 cm.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // Delta 0.0 demands the exact stored height after reloading.
        assertEquals(165.0, loadSettings().getPersonalData().height, 0.0)
    }
}
