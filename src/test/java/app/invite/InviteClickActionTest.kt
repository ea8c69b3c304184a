/*
 * Drives the invite share-link action against the signed-in test backend. The action is built from
 * the Koin view model and the application context and run once. The view model's loading flag is
 * watched to rise and then fall, and the activity started from the context is checked. The sign-in
 * in setUp must come before the view model is fetched, and Koin is stopped after each test.
 */
package app.invite

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import settings.corporateinvite.UserInvitedCorporateViewModel

/** The invite screen's share-link button, as InviteScreen wires it (the screen itself waits for the shared top bar). */
@RunWith(AndroidJUnit4::class)
class InviteClickActionTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    @Test fun theInviteButtonOpensTheInvitationLink() {
        val viewModel = GlobalContext.get().get<UserInvitedCorporateViewModel>()
        // InviteClickAction returns a callable, and the trailing () runs it. The call must set
        // loading before it returns, as the next line asserts.
        InviteClickAction(viewModel, context)()
        assertTrue("the loading overlay shows at once", viewModel.state.value.loading)
        runUntil { !viewModel.state.value.loading }
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!.startsWith("http://127.0.0.1:8089/invite/"))
        assertFalse(viewModel.state.value.error)
    }
}
