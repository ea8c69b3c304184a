/*
 * Turns each shop action into an activity launch, and can be passed wherever a (ShopAction) ->
 * Unit callback is expected. Simple actions use openActivity; product and category actions build
 * an intent with extras.
 */
package shop

import android.content.Context
import android.content.Intent
import com.zalnerix.qr.ui.QrActivity
import com.zalnerix.settings.ui.SettingsActivity
import com.zalnerix.shop.ui.activities.CategoriesShopActivity
import com.zalnerix.shop.ui.activities.ShopProductActivity
import com.zalnerix.wallet.activity.WalletComposeActivity
import util.openActivity

class ShopActionHandler(private val context: Context) : (ShopAction) -> Unit {

    override fun invoke(action: ShopAction) {
        when (action) {
            is ShopAction.ScanQr -> context.openActivity(QrActivity::class.java)
            is ShopAction.OpenSettings -> context.openActivity(SettingsActivity::class.java)
            is ShopAction.OpenWallet -> context.openActivity(WalletComposeActivity::class.java)
            is ShopAction.OpenProduct -> {
                val intent = Intent(context, ShopProductActivity::class.java).apply {
                    // The product screen receives the id under the key "idProduct".
                    putExtra("idProduct", action.productId)
                }
                context.startActivity(intent)
            }
            is ShopAction.OpenCategories -> {
                val intent = Intent(context, CategoriesShopActivity::class.java).apply {
                    // Both DTOs are passed as intent extras, so they must be a parcelable or
                    // serializable type for these putExtra overloads to compile.
                    putExtra("categories", action.categories)
                    putExtra("categorySelected", action.selectedCategory)
                }
                context.startActivity(intent)
            }
        }
    }
}
