package com.zalnerix.healthtest.ui.fragments.bloodpressure

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import args.HealthTestArgs
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import repository.SettingsRepository
import storage.AuthStore
import viewmodel.BloodPressureTestViewModel

@RunWith(AndroidJUnit4::class)
class BloodPressureTestFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        ShadowToast.reset()
        BackendStandIn.start()
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    private fun openBloodPressureTest(): BloodPressureTestFragment {
        val intent = Intent(context, HealthTestActivity::class.java).putExtras(
            HealthTestArgs(ProfileTabCustomization(ProfileTabCustomizationType.BLOOD_PRESSURE, "Blood pressure")).toBundle()
        )
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        runUntil { activity.navController.currentDestination?.id == R.id.blood_pressure_fragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost)!!
        runUntil { host.childFragmentManager.primaryNavigationFragment is BloodPressureTestFragment }
        return host.childFragmentManager.primaryNavigationFragment as BloodPressureTestFragment
    }

    @Test fun theHostOpensTheMembersBloodPressureTests() {
        AuthStore(context).token = "session-ana"
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
        val fragment = openBloodPressureTest()
        val viewModel = fragment.getViewModel<BloodPressureTestViewModel>()  // the fragment's own, from its store
        runUntil { viewModel.bloodPressureData.value != null }
        assertEquals(listOf("2026-01-10" to 124, "2026-02-03" to 118), viewModel.bloodPressureData.value!!.map { it.date to it.systolic })
        assertNull(ShadowToast.getLatestToast())
    }

    @Test fun withoutASessionTheLoadFailsAndTheMemberIsTold() {
        openBloodPressureTest()
        runUntil { ShadowToast.getLatestToast() != null }
        assertEquals(context.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
    }
}
