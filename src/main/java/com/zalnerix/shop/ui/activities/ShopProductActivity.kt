/*
 * An activity that hosts product navigation and opens the product destination for the id in its
 * ProductArgs. It inflates and checks the layout like the categories activity. Unlike that
 * activity, it does not check saved state; it navigates only when the current destination defines
 * the product action.
 */
package com.zalnerix.shop.ui.activities

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import args.ProductArgs
import com.proyecto.gymbody.tgcustom.R
import base.BaseActivity

class ShopProductActivity : BaseActivity() {

    /**
     * The navArgs delegate builds ProductArgs from the intent extras when first read.
     */
    private val viewModel: ProductArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_shop_product, null, false)
        // The layout has to contain the navigation host container
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_navHost) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_navHost)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        setContentView(view as CoordinatorLayout)

        val navController =
            supportFragmentManager.findFragmentById(R.id.fragment_navHost)
                .run { this as NavHostFragment }
                .navController

        val args = viewModel
        // navigate throws IllegalArgumentException for an action the current destination lacks, so
        // this check skips navigation in that case.
        if (navController.currentDestination?.getAction(R.id.action_to_shop_product) != null) {
            val bundle = Bundle()
            // The product id goes into the bundle under the key idProduct.
            bundle.putInt("idProduct", args.idProduct)
            navController.navigate(R.id.action_to_shop_product, bundle)
        }
    }
}
