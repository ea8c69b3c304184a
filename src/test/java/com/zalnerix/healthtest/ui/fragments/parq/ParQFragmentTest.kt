/*
 * Opens the PAR-Q screen for the stored session and checks the title header and the question rows
 * with their answers. The token is stored in setUp and settings are not fetched. The taller screen
 * from the Config qualifiers gives the list room for all of its rows, and the test waits until
 * that many children exist.
 */
package com.zalnerix.healthtest.ui.fragments.parq

import android.content.Intent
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import storage.AuthStore

/**
 * The qualifiers set a 400dp by 1200dp screen for every test in the class.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1200dp")
class ParQFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    @Test fun theMembersAnswersAreListedUnderTheTestsTitle() {
        val intent = Intent(context, HealthTestActivity::class.java).putExtras(
            HealthTestArgs(ProfileTabCustomization(ProfileTabCustomizationType.PAR_Q)).toBundle()
        )
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        runUntil { activity.navController.currentDestination?.id == R.id.parq_fragment }
        val list = activity.findViewById<RecyclerView>(R.id.rv_parq_test)
        // Four children are the title header and three question rows.
        runUntil { list.adapter != null && list.childCount == 4 }

        assertEquals("PAR-Q", list.getChildAt(0).findViewById<TextView>(R.id.tv_health_test_title).text.toString())
        val third = list.getChildAt(3)
        // Child 3 holds question 3, so the questions follow the header in order.
        assertEquals("Question 3", third.findViewById<TextView>(R.id.tv_parq_question_number).text.toString())
        // Only a keyword of the question text is checked, not the full sentence.
        assertTrue(third.findViewById<TextView>(R.id.tv_parq_question).text.contains("dizziness"))
        // Each answer is shown with an "Answer:" prefix; here a Yes answer, and in row 1 a No.
        assertEquals("Answer: Yes", third.findViewById<TextView>(R.id.tv_parq_answer).text.toString())
        assertEquals("Answer: No", list.getChildAt(1).findViewById<TextView>(R.id.tv_parq_answer).text.toString())
    }
}
