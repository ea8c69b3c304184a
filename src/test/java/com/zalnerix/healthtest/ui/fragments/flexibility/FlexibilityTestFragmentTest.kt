/*
 * Checks the flexibility test screen: result rows under a header with the legend, the
 * gender-specific category table that a row click expands, the switch to inches under an imperial
 * regional configuration, and the error path. setUp stores the token and fetches settings for
 * every test. openFlexibility waits for either an adapter or a toast and returns null when the
 * load failed. The text helper reads a view's text from a laid-out child, which matches the
 * adapter position only after openFlexibility's waits.
 */
package com.zalnerix.healthtest.ui.fragments.flexibility

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import repository.SettingsRepository
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class FlexibilityTestFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Resolved from the global Koin context on each access, so after stopKoin it reaches the
     * current test's repository.
     */
    private val settings get() = GlobalContext.get().get<SettingsRepository>()

    @Before fun setUp() {
        ShadowToast.reset()
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        runBlocking { settings.fetchSettings() }
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /** Opens the flexibility test as the profile tab does and waits for its list to come in. */
    private fun openFlexibility(): RecyclerView? {
        val intent = Intent(context, HealthTestActivity::class.java).putExtras(
            HealthTestArgs(ProfileTabCustomization(ProfileTabCustomizationType.FLEXIBILITY_TEST)).toBundle()
        )
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        runUntil { activity.navController.currentDestination?.id == R.id.flexibility_fragment }
        val list = activity.findViewById<RecyclerView>(R.id.rv_flexibility_test)
        // Ends on whichever comes first, the adapter or a failure toast, so the failing test does
        // not hang.
        runUntil { list.adapter != null || ShadowToast.getLatestToast() != null }
        // The elvis applies to itemCount before the comparison, so with no adapter the wait ends
        // at once.
        runUntil { list.childCount == list.adapter?.itemCount ?: 0 }
        // Returns null when no adapter was set, meaning the load failed.
        return list.takeIf { it.adapter != null }
    }

    private fun RecyclerView.text(position: Int, id: Int) =
        getChildAt(position).findViewById<TextView>(id).text.toString()

    @Test fun theMembersResultsShowUnderTheChartWithHerCategoryTable() {
        val list = openFlexibility()!!
        assertEquals("header and the member's two tests", 3, list.adapter!!.itemCount)
        assertEquals("Flexibility test", list.text(0, R.id.tv_health_test_title))
        // With the fetched settings unchanged, the legend reads Centimetres.
        assertEquals("Centimetres", list.text(0, R.id.tv_legend_flexibility_test))
        // A whole value is shown with no decimals, while the next row keeps its single decimal.
        assertEquals("18 cm", list.text(1, R.id.tv_table_test_info_value))
        assertEquals("25.4 cm", list.text(2, R.id.tv_table_test_info_value))
        // A row opens the women's table (Ana's gender): its header and four categories, capitalised.
        val row = list.getChildAt(2)
        val table = row.findViewById<ViewGroup>(R.id.layout_content_table)
        // The table starts hidden, and one click shows it with no wait needed before the next
        // assertion.
        assertEquals(View.GONE, table.visibility)
        row.performClick()
        assertEquals(View.VISIBLE, table.visibility)
        // Five children: the header plus four categories.
        assertEquals(5, table.childCount)
        assertEquals("Women", table.getChildAt(0).findViewById<TextView>(R.id.tv_table_header_value).text.toString())
        // The first category row's first child is a TextView holding the capitalised category
        // name.
        assertEquals("Excellent", (table.getChildAt(1) as ViewGroup).getChildAt(0).let { (it as TextView).text.toString() })
    }

    @Test fun anImperialCenterShowsInches() {
        val data = settings.getSettingsData()
        // Only centimetersText changes; it is saved before the screen opens, so both the legend
        // and the values switch to inches.
        settings.saveSettings(data.copy(regionalConfiguration = data.regionalConfiguration.copy(centimetersText = "in")))
        val list = openFlexibility()!!
        assertEquals("Inches", list.text(0, R.id.tv_legend_flexibility_test))
        // 25.4 cm / 2.54 = 10 inches
        assertEquals("10 in", list.text(2, R.id.tv_table_test_info_value))
    }

    @Test fun withoutASessionTheTestSaysItCouldNotLoad() {
        // Replaces the setUp token, so the load fails, openFlexibility returns null and the toast
        // carries the generic error.
        AuthStore(context).token = "no-longer-valid"
        assertEquals(null, openFlexibility())
        assertEquals(context.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
    }
}
