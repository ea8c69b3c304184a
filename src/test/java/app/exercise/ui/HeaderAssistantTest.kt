/*
 * Hosts the HeaderAssistant composable in a Robolectric WebViewActivity and checks its Android
 * views by resource id. Center permissions are written as JSON into shared preferences before the
 * header is shown, and the tests check the back arrow's callback, whether the wallet button is
 * visible, and where a wallet click leads.
 */
package app.exercise.ui

import android.app.Application
import android.content.Context
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.ui.activities.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class HeaderAssistantTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @After fun tearDown() = stopKoin()

    /**
     * Wraps the given flags in a centerPermission object and commits it synchronously, so the
     * header reads it at once.
     */
    private fun centerPermission(json: String) =
        context.getSharedPreferences("SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("CENTER_SETTINGS_PERMISSION", """{"centerPermission":$json}""").commit()

    private fun show(config: HeaderAssistantConfig): WebViewActivity {
        // WebViewActivity serves only as a host for the composable.
        val host = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        host.setContent { HeaderAssistant(config) }
        compose.waitForIdle()
        return host
    }

    @Test fun theBackArrowHeaderCallsOnClickAndShowsNoActionOrWallet() {
        var backs = 0
        val host = show(HeaderAssistantConfig(icon = R.drawable.ic_left_arrow, onClick = { backs++ }))
        host.findViewById<View>(R.id.iv_left_icon).performClick()
        assertEquals(1, backs)
        // A header with just a back arrow hides both the action background and the wallet.
        assertEquals(View.GONE, host.findViewById<View>(R.id.view_background).visibility)
        assertEquals(View.GONE, host.findViewById<View>(R.id.btn_wallet).visibility)
    }

    @Test fun withoutPremiumOrLoyaltyTheWalletStaysHidden() {
        // Premium and member rewards are on but loyalty isn't, and the wallet stays hidden.
        centerPermission("""{"isActivePremium":true,"isActiveRewardForMembers":true}""")
        val host = show(HeaderAssistantConfig(showWallet = true))
        assertEquals(View.GONE, host.findViewById<View>(R.id.btn_wallet).visibility)
    }

    @Test fun theWalletGoesToRewardsWhenActiveElseToTheProductsPage() {
        centerPermission("""{"isActiveLoyalty":true,"isActiveServiceProducts":true}""")
        // Center 7 and the access token are saved where the wallet link reads them.
        context.getSharedPreferences("SELECTED_CENTER_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("CENTER_ID", "7").commit()
        context.getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE).edit()
            .putString("accessToken", "tok-ana").commit()
        var wallets = 0
        val host = show(HeaderAssistantConfig(showWallet = true, onWallet = { wallets++ }))
        val wallet = host.findViewById<View>(R.id.btn_wallet)
        assertEquals(View.VISIBLE, wallet.visibility)

        // Without member rewards, the click opens the shop's products page in WebViewActivity with
        // the token as a query parameter, and onWallet isn't called.
        wallet.performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals("http://127.0.0.1:8089/shop/7/products?tgtoken=tok-ana", started.getStringExtra("URL_CUSTOM"))
        assertEquals(0, wallets)

        // The flags are read again on each click, since the same view is clicked without showing
        // the header again; with member rewards on, onWallet runs.
        centerPermission("""{"isActiveLoyalty":true,"isActiveServiceProducts":true,"isActiveRewardForMembers":true}""")
        wallet.performClick()
        assertEquals(1, wallets)
        // No activity was started by the second click.
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }
}
