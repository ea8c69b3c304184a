/*
 * Drives the home screen's marketplace tab and the product screen under Robolectric and Compose
 * testing, against BackendStandIn. setUp stores Ana's session, user id 1 and center 3001 before
 * any activity is built. Every activity a test opens is registered in toClose, so tearDown closes
 * it before Koin and the backend stop. Navigation is checked by popping the next started intent
 * from Robolectric's shadow and reading its component and extras; the target screen never actually
 * runs.
 */
package shop

import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.home.HomeActivity
import com.zalnerix.shop.ui.activities.CategoriesShopActivity
import com.zalnerix.shop.ui.activities.ShopProductActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.zalnerix.common.ui.activities.WebViewActivity
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.AuthStore
import storage.CenterPreferences
import storage.PreferencesHolder
import repository.SettingsRepository
import com.zalnerix.wallet.activity.WalletComposeActivity

/** The marketplace tab of the home screen: the shop's home, the category it opens and a product. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class MarketplaceTabTest {
    /**
     * An empty rule, because the tests build or launch their own activities.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        PreferencesHolder(context).saveUserId(1)
        CenterPreferences(context).saveCenterId("3001")
    }

    /**
     * Closed in registration order in tearDown. The wallet test removes and closes the first entry
     * itself, so Ana's screen is gone before Leo's is built.
     */
    private val toClose = mutableListOf<AutoCloseable>()

    @After fun tearDown() {
        toClose.forEach { it.close() }
        stopKoin()
        BackendStandIn.stop()
    }

    /** Waits letting the main looper's clock run, so the list's delayed work (paging) is done. */
    private fun waitOnScreen(condition: () -> Boolean) = compose.waitUntil(10_000) {
        // Advancing the main looper 20 ms on each poll runs delayed posted work. Without it,
        // paging would not progress and the wait would end by throwing after 10 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    private fun waitForText(text: String) = waitOnScreen {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun theTabShowsTheShopAndOpensACategory() {
        // setup() takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup()
        // Tears down in the reverse order: pause, stop, destroy.
        toClose += AutoCloseable { controller.pause().stop().destroy() }
        val home = controller.get()
        compose.onNodeWithText("Marketplace").performClick()
        waitForText("Suplementos")
        // Scrolling fails if no matching node exists, so these two calls prove both products are
        // in the shop home list.
        compose.onNodeWithTag("shopHome").performScrollToNode(hasText("Camiseta técnica"))
        compose.onNodeWithTag("shopHome").performScrollToNode(hasText("Barritas energéticas"))
        compose.onNodeWithText("Ropa").performClick()
        // nextStartedActivity removes the intent from the shadow's queue as it returns it.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(CategoriesShopActivity::class.java.name, opened.component?.className)
        // Both extras are Serializable DTOs: the clicked category, and the full category list in
        // order.
        assertEquals("Ropa", (opened.getSerializableExtra("categorySelected") as ShopCategoryItemDto).name)
        assertEquals(listOf("Suplementos", "Ropa"), (opened.getSerializableExtra("categories") as ShopCategoriesDto).categories.map { it.name })
    }

    /** The header's wallet is for a member whose center has loyalty (Leo) or who has premium: Ana has neither. */
    @Test fun theWalletOpensOnlyForALoyaltyOrPremiumMember() {
        // Stores the given session, user and center, builds a fresh HomeActivity, and waits until
        // the settings repository can read its data. It then opens the tab and waits for "My QR"
        // in the header.
        fun marketplace(session: String, idUser: Int, center: String): HomeActivity {
            AuthStore(context).token = session
            PreferencesHolder(context).saveUserId(idUser)
            CenterPreferences(context).saveCenterId(center)
            val controller = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup()
            toClose += AutoCloseable { controller.pause().stop().destroy() }
            // runCatching turns any throw, including one from Koin not being ready yet, into "not
            // ready", so the poll just continues.
            waitOnScreen { runCatching { SettingsRepository(org.koin.core.context.GlobalContext.get().get()).getSettingsData() }.isSuccess }
            compose.onNodeWithText("Marketplace").performClick()
            waitForText("My QR")
            return controller.get()
        }
        marketplace("session-ana", 1, "3001")
        compose.onNodeWithText("Wallet").assertDoesNotExist()
        toClose.removeAt(0).close()
        // Clears the settings preferences so Leo's screen cannot read the settings stored for Ana.
        context.getSharedPreferences(SettingsRepository.PREFERENCES, 0).edit().clear().commit()
        val leo = marketplace("session-leo", 2, "3002")
        compose.onNodeWithText("Wallet").performClick()
        assertEquals(WalletComposeActivity::class.java.name, shadowOf(leo).nextStartedActivity.component?.className)
    }

    @Test fun aProductShowsItsPriceDiscountAndHighlightedPairsAndOpensItsPageWithTheShopToken() {
        // Launches the product screen directly for product id 101, without going through the home
        // screen.
        val scenario = ActivityScenario.launch<ShopProductActivity>(Intent(context, ShopProductActivity::class.java).putExtra("idProduct", 101))
        toClose += scenario
        waitForText("Proteína whey")
        compose.onNodeWithText("29.90").assertExists()
        compose.onNodeWithText("34.90").assertExists()
        compose.onNodeWithText("Proteína de suero, 1 kg").assertExists()
        val creatina = compose.onNodeWithText("Creatina").fetchSemanticsNode().boundsInRoot
        val barritas = compose.onNodeWithText("Barritas energéticas").fetchSemanticsNode().boundsInRoot
        // An equal top edge puts Creatina and Barritas energéticas on the same row.
        assertEquals(creatina.top, barritas.top)
        compose.onNodeWithText("See in the shop").performClick()
        var opened: Intent? = null
        // The shadow is read inside onActivity and polled until the click has started the web
        // view.
        compose.waitUntil(10_000) { scenario.onActivity { opened = shadowOf(it).nextStartedActivity }; opened != null }
        assertEquals(WebViewActivity::class.java.name, opened!!.component?.className)
        // Only the prefix is checked: the product path, then a tgauth value starting "shop-1-".
        assertTrue(opened!!.getStringExtra("URL_CUSTOM")!!.startsWith("http://127.0.0.1:8089/shop/product/101?tgauth=shop-1-"))
    }
}
