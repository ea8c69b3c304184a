/*
 * An activity that hosts the shop categories navigation graph. It reads CategoriesArgs from its
 * intent extras and inflates a layout that must hold the navigation host container. On first
 * creation it navigates into the graph with the category list and the selected id.
 */
package com.zalnerix.shop.ui.activities

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import args.CategoriesArgs
import com.proyecto.gymbody.tgcustom.R
import base.BaseActivity

class CategoriesShopActivity : BaseActivity() {

    /**
     * The navArgs delegate parses the activity's intent extras into CategoriesArgs on first
     * access.
     */
    private val viewModel: CategoriesArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_categories_shop, null, false)
        // The layout has to contain the navigation host container
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_navHost) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_navHost)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast assumes the layout's root is a CoordinatorLayout; any other root throws
        // ClassCastException.
        setContentView(view as CoordinatorLayout)

        // The fragment under this id must be a NavHostFragment, or the cast throws.
        val navController =
            supportFragmentManager.findFragmentById(R.id.fragment_navHost)
                .run { this as NavHostFragment }
                .navController

        // On recreation the NavController restores its own back stack, so navigating again would
        // push a second copy of the graph.
        if (savedInstanceState == null) {
            // Navigates to the graph's start destination, handing it both values under these keys.
            navController.navigate(
                R.navigation.shop_categories_graph,
                bundleOf(
                    "CATEGORIES_DATA" to viewModel.categories,
                    "CATEGORY_SELECTED" to viewModel.idCategory
                )
            )
        }
    }
}
