/*
 * Rebuilds the categories screen's arguments from a Bundle. "categories" is required, while
 * "categorySelected" may be missing and then gives null.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto

/** The categories screen's extras, as ShopActionHandler puts them: the categories and the one chosen. */
data class CategoriesArgs(val categories: ShopCategoriesDto, val idCategory: ShopCategoryItemDto?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoriesArgs {
            // Setting the class loader first lets the bundle find the app's serialized classes
            // when it is read.
            bundle.classLoader = CategoriesArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException; a value of another type throws
            // ClassCastException from the cast.
            val categories = bundle.getSerializable("categories") as ShopCategoriesDto?
                ?: throw IllegalArgumentException("Required argument \"categories\" is missing")
            return CategoriesArgs(categories, bundle.getSerializable("categorySelected") as ShopCategoryItemDto?)
        }
    }
}
