package com.zalnerix.settings.ui

import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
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

    @Test fun showsTheHeightUnitOfTheCentersSystemAndGoesBack() {
        loadSettings()
        val activity = openSettings()
        activity.view<View>(R.id.btn_settings_bascule_config).performClick()
        runUntil { activity.currentFragment is BasculeConfigFragment && activity.currentFragment?.view != null }
        assertEquals("the center measures in cm", View.VISIBLE, activity.view<View>(R.id.switch_height_unit).visibility)
        assertEquals(View.GONE, activity.view<View>(R.id.switch_height_unit_inch).visibility)
        assertFalse("no unit and value chosen yet", activity.view<View>(R.id.btn_bascule_save).isEnabled)
        activity.view<View>(R.id.toolbar_component).let { (it as com.zalnerix.common.ui.ToolbarComponent).toolbarBinding.backButton.performClick() }
        runUntil { activity.navHost.navController.currentDestination?.id == R.id.settingsFragment }
    }
}
