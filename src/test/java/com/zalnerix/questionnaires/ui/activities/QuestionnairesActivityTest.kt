/*
 * Opens the questionnaires through NavActionHandler, checks the list's order and labels, then
 * answers one form page by page and sends it. Finish's enabled state is read after each answer,
 * which pins down the validation rules: required questions on every page, and a text for a checked
 * check-text option. Widgets are found by walking the window's whole view tree and keeping only
 * the shown ones. After sending, QuestionnaireRepository reads the form back so the stored answers
 * can be compared by question and option id.
 */
package com.zalnerix.questionnaires.ui.activities

import action.NavAction
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.navigation.NavActionHandler
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.navController
import com.proyecto.gymbody.tgcustom.runUntil
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import questionnaire.QuestionnaireRepository
import repository.SettingsRepository
import result.Result
import storage.PreferencesHolder
import viewmodel.AppViewModel

/** The member's questionnaires, as the NavAction hub's OpenQuestionnaires opens them, and one form answered and sent. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1500dp")
class QuestionnairesActivityTest {

    @Before fun setUp() {
        BackendStandIn.startSignedIn()
        GlobalContext.get().get<PreferencesHolder>().saveUserId(1) // kept at sign-in
        // Settings are loaded before any screen reads them.
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * Lists this view and all its descendants depth first, parent before children. A layout
     * holding two TextViews gives [layout, first, second].
     */
    private fun View.views(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).views() } else emptyList()

    /**
     * isShown is false when the view or any ancestor is not visible, or when the view is detached,
     * so only views visible with all their ancestors are kept.
     */
    private inline fun <reified T : View> Activity.shown(): List<T> =
        window.decorView.views().filterIsInstance<T>().filter { it.isShown }

    @Test fun theListIsInCompletionOrderAndAFormAnsweredIsSent() {
        // A bare Activity is enough for the handler to launch from; the started intent is then
        // read back from its shadow.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavActionHandler(home, GlobalContext.get().get<AppViewModel>())(NavAction.OpenQuestionnaires)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(QuestionnairesActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(QuestionnairesActivity::class.java, intent).setup().get()
        // Returns the rows the RecyclerView has laid out, or an empty list while the list is not
        // there yet. childCount counts only laid-out rows, which is why @Config makes the screen
        // tall.
        fun rows() = activity.findViewById<RecyclerView>(R.id.rv_select_questionnaires)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
        runUntil { rows().size == 3 }
        // the latest completed first, those still to answer last
        assertEquals(listOf("Satisfaction survey", "Initial assessment", "Eating habits"),
            rows().map { it.findViewById<TextView>(R.id.tv_questionnaire_name).text.toString() })
        // The two completed forms offer their answers, and the pending one offers to answer.
        assertEquals(listOf("See answers", "See answers", "Answer"),
            rows().map { it.findViewById<TextView>(R.id.tv_questionnaire_action).text.toString() })

        // Row 2 is the form still to answer.
        rows()[2].performClick()
        // Three shown radio buttons mean the first page's questions are drawn.
        runUntil { activity.findViewById<ViewPager2>(R.id.pager_questionnaire)?.isShown == true && activity.shown<RadioButton>().size == 3 }
        val pager = activity.findViewById<ViewPager2>(R.id.pager_questionnaire)
        val finish = activity.findViewById<Button>(R.id.btn_questionnaire_finish)
        // Shows the page without animation and waits for its question text. The list holds texts
        // only for pages 0 and 1, so any other index throws inside the wait.
        fun page(index: Int) {
            pager.setCurrentItem(index, false)
            runUntil { activity.shown<TextView>().any { it.text == listOf("How many meals do you have a day?", "Do you avoid any food?")[index] } }
        }

        // the required questions of the first page still unanswered: the form can't be sent
        page(1)
        // The five boxes come in the layout order that views() walks.
        val boxes = activity.shown<CheckBox>()
        assertEquals(listOf("Fish", "Red meat", "Legumes", "For an allergy", "By choice"), boxes.map { it.text.toString() })
        boxes[0].isChecked = true
        // Waits for the check to show on the re-found box before Finish is read.
        runUntil { activity.shown<CheckBox>()[0].isChecked }
        assertFalse(finish.isEnabled)

        page(0)
        // single() fails unless exactly one text field is shown on this page.
        activity.shown<TextInputEditText>().single().setText("Toast and coffee")
        activity.shown<RadioButton>()[0].performClick()
        activity.shown<RadioButton>()[1].performClick()
        // Clicking the second radio unchecks the first, so the question keeps one choice.
        assertEquals(listOf(false, true, false), activity.shown<RadioButton>().map { it.isChecked })
        // the form complete on the first page, checked there: back on the last, Finish is on at once
        shadowOf(Looper.getMainLooper()).idle()
        page(1)
        runUntil { finish.isEnabled }
        // Checking this box needs no text, so Finish stays on.
        activity.shown<CheckBox>()[2].isChecked = true
        runUntil { finish.isEnabled }
        // a checked option of a check-text question needs its text
        activity.shown<CheckBox>()[3].isChecked = true
        runUntil { !finish.isEnabled }
        // The first shown text field must be enabled once its option is checked, so a text can be
        // typed into it.
        val allergy = activity.shown<TextInputEditText>()[0]
        assertTrue(allergy.isEnabled)
        allergy.setText("Nuts")
        runUntil { finish.isEnabled }
        finish.performClick()

        // sent: back on the list, where it is now the latest completed
        runUntil { activity.navController.currentDestination?.id == R.id.selectQuestionnairesFragment && rows().size == 3 &&
            rows()[0].findViewById<TextView>(R.id.tv_questionnaire_name).text == "Eating habits" }
        // The cast fails the test with ClassCastException if the repository returns anything but
        // Result.Success.
        val sent = runBlocking { GlobalContext.get().get<QuestionnaireRepository>().getQuestionnaireForm(2) } as Result.Success
        assertTrue(sent.value.isCompleted)
        // Maps each question id to its chosen options in order, each with its comment text or
        // null. A question with no result maps to null, and associate keeps the last entry if an
        // id repeats.
        val answers = sent.value.pages.flatMap { it.questions }.associate { q -> q.idQuestion to q.result?.map { it.idOption to it.comment?.text } }
        // The expected map lists every question of the form, so an extra answer, a missing one or
        // a wrong comment breaks the equality.
        assertEquals(mapOf(201 to listOf(2011 to "Toast and coffee"), 202 to listOf(2022 to null),
            203 to listOf(2031 to null, 2033 to null), 204 to listOf(2041 to "Nuts")), answers)
    }
}
