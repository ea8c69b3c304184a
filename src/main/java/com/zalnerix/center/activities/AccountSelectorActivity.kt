/*
 * Hosts the account-selector navigation. It inflates the activity layout, checks that the nav host
 * container exists and sets the layout as content. It then takes the NavHostFragment from that
 * container and gives it the account_selector_graph.
 */
package com.zalnerix.center.activities

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.proyecto.gymbody.tgcustom.R

class AccountSelectorActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_account_selector, null)
        if (view.findViewById<FragmentContainerView>(R.id.fragment_navHost) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.fragment_navHost)
            )
        }
        // The cast throws unless the layout root is a CoordinatorLayout.
        setContentView(view as CoordinatorLayout)

        // Throws ClassCastException if the fragment in the container is not a NavHostFragment;
        // setting the graph sends the host to its start destination.
        supportFragmentManager.findFragmentById(R.id.fragment_navHost).let {
            it as NavHostFragment
            it.navController
        }.also { controller ->
            controller.navInflater.inflate(R.navigation.account_selector_graph).also { navGraph ->
                controller.graph = navGraph
            }
        }
    }

}
