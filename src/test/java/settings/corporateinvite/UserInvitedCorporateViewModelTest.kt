/*
 * Runs the invited-users view model against BackendStandIn with Ana's session token stored. One
 * test loads the list and the invitation link; the other stops the backend before loading. Each
 * viewModel() call asks Koin for the view model, and Koin stops with the backend after each test.
 */
package settings.corporateinvite

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import storage.AuthStore

/** The invited-users screen (app.invite.InviteScreen) waits for the shared top bar; its view model runs here as the screen drives it. */
@RunWith(AndroidJUnit4::class)
class UserInvitedCorporateViewModelTest {
    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(ApplicationProvider.getApplicationContext()).token = "session-ana"
    }

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    private fun viewModel() = GlobalContext.get().get<UserInvitedCorporateViewModel>()

    @Test fun listsTheInvitedUsersAndGivesTheInvitationLink() {
        val viewModel = viewModel()
        // Loading is set to true before the load starts. The wait below for it to turn false then
        // passes only once getListUserInvited has finished.
        viewModel.updateState(loading = true)
        viewModel.getListUserInvited()
        runUntil { !viewModel.state.value.loading }
        assertEquals(listOf("Luis Pérez", "Marta Ruiz"), viewModel.state.value.userInvitedList.map { "${it.name} ${it.lastName}" })
        var link: String? = null
        // The link arrives through a callback, so it is captured in a local and polled for.
        viewModel.getUrlInvitation { link = it }
        runUntil { link != null }
        assertTrue(link!!.startsWith("http://127.0.0.1:8089/invite/"))
    }

    @Test fun aFailedLoadKeepsTheListAndFlagsTheError() {
        val viewModel = viewModel()
        // With the backend stopped the request fails. The list stays empty and the error flag is
        // what ends the wait.
        BackendStandIn.stop()
        viewModel.getListUserInvited()
        runUntil { viewModel.state.value.error }
        assertTrue(viewModel.state.value.userInvitedList.isEmpty())
    }
}
