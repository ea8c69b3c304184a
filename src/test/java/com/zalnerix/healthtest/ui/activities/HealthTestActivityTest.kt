package com.zalnerix.healthtest.ui.activities

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import args.HealthTestArgs
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class HealthTestActivityTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    private fun open(type: ProfileTabCustomizationType, name: String? = null): HealthTestActivity {
        val intent = Intent(context, HealthTestActivity::class.java)
            .putExtras(HealthTestArgs(ProfileTabCustomization(type, name)).toBundle())
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        runUntil { activity.healthViewModel.stateLiveData.value != null }
        return activity
    }

    @Test fun aTestExplainsItselfUntilItsExplanationIsDismissed() {
        assertEquals(true, open(ProfileTabCustomizationType.COOPER_TEST).healthViewModel.stateLiveData.value)
        context.getSharedPreferences("HEALTH_TEST_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("SHOW_INFO_COOPER_TEST", false).commit()
        assertEquals(false, open(ProfileTabCustomizationType.COOPER_TEST).healthViewModel.stateLiveData.value)
    }

    @Test fun theCentersNameForATestWinsOverTheAppsOwn() {
        assertEquals("Cooper 12'", open(ProfileTabCustomizationType.COOPER_TEST, "Cooper 12'").getTestName())
        assertEquals("Cooper test", open(ProfileTabCustomizationType.COOPER_TEST).getTestName())
    }
}
