/*
 * Reads the required product id from a Bundle.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The product screen's extra, as ShopActionHandler puts it. */
data class ProductArgs(val idProduct: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductArgs {
            // getInt returns 0 for a missing key, so without this check an absent id would be read
            // as product 0.
            if (!bundle.containsKey("idProduct")) throw IllegalArgumentException("Required argument \"idProduct\" is missing")
            return ProductArgs(bundle.getInt("idProduct"))
        }
    }
}
