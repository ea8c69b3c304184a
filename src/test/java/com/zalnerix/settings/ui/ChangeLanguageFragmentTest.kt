/*
 * Drives the settings screen's language chooser under Robolectric against BackendStandIn, which
 * each test starts signed in and stops together with Koin afterwards. openLanguages opens the
 * settings activity, taps the language item and waits until the chooser fragment shows rows. rows
 * lays the RecyclerView out by hand so that its children exist to be read and clicked. One test
 * saves a new language and checks it in shared preferences and again after reopening; the other
 * stops the backend first and expects the connection toast with no navigation.
 */
package com.zalnerix.settings.ui

import android.view.View
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import storage.PreferencesHolder

@RunWith(AndroidJUnit4::class)
class ChangeLanguageFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    private fun openLanguages(): SettingsActivity = openSettings().also { activity ->
        activity.view<View>(R.id.btn_settings_change_language).performClick()
        // The wait needs both conditions because the fragment becomes current before its list is
        // bound, and reading rows too early would find an empty list.
        runUntil { activity.currentFragment is ChangeLanguageFragment && activity.rows().isNotEmpty() }
    }

    /**
     * Returns an empty list while the fragment has no view yet, which the wait in openLanguages
     * treats as not ready.
     */
    private fun SettingsActivity.rows(): List<CheckedTextView> {
        val list = currentFragment?.view?.findViewById<RecyclerView>(R.id.rv_languages) ?: return emptyList()
        // Nothing lays the RecyclerView out under Robolectric, so childCount would stay zero;
        // measuring with exact specs and laying out at the same size makes the adapter bind the
        // rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Every child is cast to CheckedTextView, so a row of any other view type throws
        // ClassCastException.
        return (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }
    }

    /**
     * single throws unless exactly one row is checked, so the test also fails when no row or
     * several rows are checked.
     */
    private fun SettingsActivity.checked() = rows().single { it.isChecked }.text.toString()

    @Test fun theChosenLanguageIsKeptOnThePlatformAndShownAgain() {
        loadSettings()
        val activity = openLanguages()
        assertEquals("Español", activity.checked())
        activity.rows().first { it.text == "English" }.performClick()
        activity.view<View>(R.id.btn_save_language).performClick()
        runUntil { activity.navHost.navController.currentDestination?.id == R.id.settingsFragment }
        // The choice is stored under the "language" key as a locale code, so choosing English
        // gives "en".
        assertEquals("en", PreferencesHolder(context).sharedPreferences.getString("language", null))
        val reopened = openLanguages()
        assertEquals("English", reopened.checked())
    }

    @Test fun withoutConnectionTheLanguageStays() {
        loadSettings()
        val activity = openLanguages()
        // The backend is stopped only after the screen has loaded, so only the save call fails.
        BackendStandIn.stop()
        activity.rows().first { it.text == "Català" }.performClick()
        activity.view<View>(R.id.btn_save_language).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.msg_remember_connection_status), ShadowToast.getTextOfLatestToast())
        // The destination is still the chooser, so a failed save does not navigate back.
        assertEquals(R.id.changeLanguageFragment, activity.navHost.navController.currentDestination?.id)
    }
}
