package com.zalnerix.shop.ui.activities

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.AuthStore
import storage.CenterPreferences
import storage.PreferencesHolder
import java.time.Duration
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/** A category's products, paged, as the marketplace tab opens CategoriesShopActivity with its extras. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class CategoriesShopActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val toClose = mutableListOf<AutoCloseable>()
    /** Another data file than the stand-in's own, for one test. */
    private var seed: File? = null

    @Before fun setUp() {
        freeUiDispatcher()
        BackendStandIn.start(seed)
        AuthStore(context).token = "session-ana"
        PreferencesHolder(context).saveUserId(1)
        CenterPreferences(context).saveCenterId("3001")
    }

    @After fun tearDown() {
        toClose.forEach { it.close() }
        stopKoin()
        BackendStandIn.stop()
    }

    /**
     * The paged list (paging-compose) presents its pages on AndroidUiDispatcher.Main, which is made
     * once for the whole run; Compose shown by earlier tests without the compose rule dispatches on
     * it too. A test that ends with a dispatch pending has its looper emptied by Robolectric, and the
     * dispatcher, still marked as scheduled, never posts again: in the whole suite it held 177 stale
     * tasks here and the list stayed empty. It is set free before each test.
     */
    private fun freeUiDispatcher() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(main)!!) {
            (field("toRunTrampolined").get(main) as MutableCollection<*>).clear()
            (field("toRunOnFrame").get(main) as MutableList<*>).clear()
            field("scheduledTrampolineDispatch").setBoolean(main, false)
            field("scheduledFrameDispatch").setBoolean(main, false)
        }
    }

    private val categories = ShopCategoriesDto(listOf(
        ShopCategoryItemDto(10, "Suplementos", listOf(ShopCategoryItemDto(11, "Proteínas"))), ShopCategoryItemDto(20, "Ropa")))

    private fun openSupplements() = ActivityScenario.launch<CategoriesShopActivity>(
        Intent(context, CategoriesShopActivity::class.java)
            .putExtra("categories", categories).putExtra("categorySelected", categories.categories[0])
    ).also { toClose += it; waitForText("Proteína vegana") }

    private fun waitOnScreen(condition: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    private fun waitForText(text: String) = waitOnScreen { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits until the products are on screen in this reading order (two a row). */
    private fun assertListedInOrder(vararg names: String) = waitOnScreen {
        val places = names.map { compose.onAllNodesWithText(it).fetchSemanticsNodes().singleOrNull()?.boundsInRoot?.let { b -> b.top * 10_000 + b.left } }
        places.none { it == null } && places.filterNotNull().let { it == it.sorted() }
    }

    @Test fun aCategoryListsItsProductsWithItsSubcategoriesInTheOrderChosenAndOpensOne() {
        val scenario = openSupplements()
        assertListedInOrder("Bebida isotónica", "Barritas energéticas", "Creatina", "Proteína whey", "Proteína vegana")
        compose.onNodeWithText("Z-A").performClick()
        assertListedInOrder("Proteína whey", "Proteína vegana", "Creatina", "Bebida isotónica", "Barritas energéticas")
        compose.onNodeWithText("Ropa").performClick()
        waitForText("Mallas")
        compose.onNodeWithText("Camiseta técnica").performClick()
        scenario.onActivity {
            val opened = shadowOf(it).nextStartedActivity
            assertEquals(ShopProductActivity::class.java.name, opened.component?.className)
            assertEquals(104, opened.getIntExtra("idProduct", 0))
        }
    }

    @Test fun aSearchListsTheMatchingProductsAndABlankOneKeepsTheCategory() {
        openSupplements()
        compose.onNodeWithTag("shopSearch").performTextInput("prote")
        waitOnScreen { compose.onAllNodesWithText("Creatina").fetchSemanticsNodes().isEmpty() }
        assertListedInOrder("Proteína whey", "Proteína vegana")
        compose.onNodeWithTag("shopSearch").performTextReplacement("   ")
        waitForText("Creatina")
        assertListedInOrder("Bebida isotónica", "Barritas energéticas", "Creatina", "Proteína whey", "Proteína vegana")
    }

    /** The platform gives a category's products 24 at a time: the list asks for the next ones from the 24th on. */
    @Test fun aCategoryOfMoreThan24ProductsIsListedPageAfterPage() {
        val data = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
        (1..26).forEach { n ->
            data.getAsJsonArray("shopProducts").add(JsonParser.parseString(
                """{"id": ${900 + n}, "name": "Calcetines %02d", "idCategory": 20, "priceProduct": {"price": ${n / 2.0}, "priceBeforeDiscount": 0.0}}""".format(n)) as JsonObject)
        }
        seed = File("target/seed-shop-paging.json").apply { writeText(data.toString()) }
        setUp()
        ActivityScenario.launch<CategoriesShopActivity>(
            Intent(context, CategoriesShopActivity::class.java)
                .putExtra("categories", categories).putExtra("categorySelected", categories.categories[1])
        ).also { toClose += it }
        waitForText("Calcetines 01")
        compose.onNodeWithTag("shopCategoryProducts").performScrollToIndex(11)
        // the second page comes once the end of the first is on screen
        waitOnScreen { runCatching { compose.onNodeWithTag("shopCategoryProducts").performScrollToIndex(13) }.isSuccess }
        waitForText("Mallas")
        assertListedInOrder("Calcetines 23", "Calcetines 24", "Calcetines 25", "Calcetines 26", "Camiseta técnica", "Mallas")
    }
}
