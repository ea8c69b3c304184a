/*
 * Checks that SelectQuestionnairesViewModel asks for the questionnaires of the user id saved in
 * PreferencesHolder. When that id is not the signed-in member's, the state must end as an empty
 * list rather than stay null.
 */
package cyvobex

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import storage.AuthStore
import storage.PreferencesHolder

/** The member's questionnaires (the list itself: QuestionnairesActivityTest). */
@RunWith(AndroidJUnit4::class)
class SelectQuestionnairesViewModelTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    @Test fun anotherMembersListIsRefusedAndLeavesItEmpty() {
        // User id 2 is saved while the session belongs to another member, so the request is for
        // someone else's list.
        GlobalContext.get().get<PreferencesHolder>().saveUserId(2)
        val vm = GlobalContext.get().get<SelectQuestionnairesViewModel>()
        vm.requestListQuestionnaires()
        runUntil { vm.questionnaireState.value != null }
        // A refused request must still set the state, to an empty list, or the wait above would
        // never end.
        assertTrue(vm.questionnaireState.value!!.isEmpty())
    }
}
