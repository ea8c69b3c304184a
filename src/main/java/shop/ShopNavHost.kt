package shop

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.m1_2
import e4.b0_2
import g4.r_2
import la.a_2

object ShopNavHost {
    @Composable
    fun Content(
        nav: b0_2 = a_2.K(),
        context: Context = LocalContext.current
    ) {
        r_2.b(nav, MarketplaceTabs.HOME_TAB.route) {
            m1_2.r(this, MarketplaceTabs.HOME_TAB) {
                ShopNavHostContent(context)(it)
            }
        }
    }
}
