/*
 * Opens the health-test host with the follow-up customization and no title. It then reaches
 * through the nav host for the TracingFragment and its Koin view model, and compares the loaded
 * test names with both the view model state and the visible rows. openTracing starts
 * BackendStandIn and stores the session itself, since the class has no setUp. tearDown stops Koin
 * and the backend after each test.
 */
package com.zalnerix.healthtest.ui.fragments.tracing

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import args.HealthTestArgs
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import storage.AuthStore
import viewmodels.TracingViewModel

/** The follow-up (tracing) from the health-test host: the member's tests that hold results. */
@RunWith(AndroidJUnit4::class)
class TracingFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /**
     * Each wait depends on the one before it. The fragment exists only after navigation, and the
     * view model's results stay null until loading finishes.
     */
    private fun openTracing(): Pair<HealthTestActivity, TracingViewModel> {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        val intent = Intent(context, HealthTestActivity::class.java).putExtras(
            HealthTestArgs(ProfileTabCustomization(ProfileTabCustomizationType.FOLLOW_UP, null)).toBundle()
        )
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        runUntil { activity.navController.currentDestination?.id == R.id.tracing_fragment }
        // The nav host's child fragment manager holds the shown destination as its primary
        // navigation fragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost)!!
        runUntil { host.childFragmentManager.primaryNavigationFragment is TracingFragment }
        // getViewModel on the fragment resolves through that fragment's own ViewModel store, so it
        // is the instance the fragment renders from.
        val viewModel = (host.childFragmentManager.primaryNavigationFragment as TracingFragment).getViewModel<TracingViewModel>()
        runUntil { viewModel.results.value != null }
        return activity to viewModel
    }

    @Test fun theHostOpensTheMembersFollowedUpTests() {
        val (activity, viewModel) = openTracing()
        // With a null title passed in, the destination's title argument is the tracing string
        // resource.
        assertEquals(context.getString(R.string.txt_tracing_test_title), activity.navController.currentBackStackEntry!!.arguments!!.getString("title"))
        assertNotNull(activity.findViewById<RecyclerView>(R.id.recycler_view))
        val tests = listOf("Cooper", "Rockport", "VO2max", "Blood pressure", "Flexibility", "Measurements", "Strength")
        assertEquals(tests, viewModel.results.value)
        assertEquals(tests, viewModel.tracingState.listTests.current())
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows are plain TextViews, one per test name, in the same order as the results.
        runUntil { list.childCount == tests.size }
        assertEquals(tests, (0 until list.childCount).map { (list.getChildAt(it) as android.widget.TextView).text.toString() })
    }
}
