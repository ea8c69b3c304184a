/*
 * Tests CyvoBexViewModel's induction questionnaire against BackendStandIn. The form is loaded,
 * then its answers are edited in place. Each edit is followed by a call to formReceiver.onReceive,
 * which makes the view model re-check validity into formValidity. Cancelling the assistant is
 * checked in the fetched settings, and a fresh load must then leave the form null.
 */
package cyvobex

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormComment
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import repository.SettingsRepository
import storage.AuthStore

/** The induction questionnaire of the onboarding assistant: Ana's assistant is on. */
@RunWith(AndroidJUnit4::class)
class CyvoBexViewModelTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    @Test fun theFormIsValidOnceItsRequiredQuestionsAreAnsweredAndCancellingEndsTheAssistant() {
        val vm = GlobalContext.get().get<CyvoBexViewModel>()
        vm.getCyvoBexData()
        // getCyvoBexData loads asynchronously, so formResult is polled until it is set.
        runUntil { vm.formResult.value != null }
        val form = vm.formResult.value!!
        // Two pages of two questions each are destructured below; any other shape breaks the
        // destructuring.
        assertEquals(listOf(2, 2), form.pages.map { it.questions.size })
        val (goal, days) = form.pages[0].questions
        val (health, likes) = form.pages[1].questions

        // each broadcast re-checks the form: a blank text answer and unanswered questions don't do
        goal.result = arrayListOf(FormResponse(7011, FormComment(" ")))
        days.result = arrayListOf(FormResponse(7022, null))
        // The broadcast carries no data, so it only triggers the re-check of the answers now set
        // on the form's objects.
        vm.formReceiver.onReceive(context, Intent())
        // Invalid because the goal's text is only a space and the last question is still
        // unanswered.
        assertEquals(false, vm.formValidity.value)
        // The comment object is changed in place; the view model sees this because it holds the
        // same form instance.
        goal.result!![0].comment!!.text = "Run a 10k"
        likes.result = arrayListOf(FormResponse(7041, null))
        vm.formReceiver.onReceive(context, Intent())
        // Valid although the health question has no answer, so that question is not required.
        assertEquals(true, vm.formValidity.value)
        // a checked option of a check-text question needs its text
        health.result = arrayListOf(FormResponse(7031, FormComment(null)))
        vm.formReceiver.onReceive(context, Intent())
        // A check-text answer whose text is null makes the whole form invalid again.
        assertEquals(false, vm.formValidity.value)

        vm.cancelAssistant()
        runUntil { vm.assistantCancelled.value != null }
        val settings = GlobalContext.get().get<SettingsRepository>()
        // The settings are fetched again, so that the flag read next comes from the server.
        runBlocking { settings.fetchSettings() }
        assertFalse(settings.getSettingsData().isActiveOnBoarding)
        // with the assistant off there is no questionnaire: the form comes back empty
        val again = GlobalContext.get().get<CyvoBexViewModel>()
        // formResult is seeded with the old form, so only a load that clears it can end the wait
        // below.
        again.formResult.value = form
        again.getCyvoBexData()
        runUntil { again.formResult.value == null }
        assertTrue(again.formResult.value == null)
    }
}
