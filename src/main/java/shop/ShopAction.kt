/*
 * Closed set of shop actions. The three objects carry no data, while the product and category
 * actions carry what their target screen needs.
 */
package shop

import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto

sealed class ShopAction {
    object ScanQr : ShopAction()
    object OpenSettings : ShopAction()
    object OpenWallet : ShopAction()
    class OpenProduct(val productId: Int) : ShopAction()
    class OpenCategories(
        val selectedCategory: ShopCategoryItemDto,
        val categories: ShopCategoriesDto
    ) : ShopAction()
}
