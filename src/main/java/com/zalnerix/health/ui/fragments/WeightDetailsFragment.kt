/*
 * Shows a weight details screen. It inflates a FrameLayout, checks that the layout holds the
 * required ComposeView, and fills that view with WeightDetailsContent for a view model built from
 * the navigation arguments. The binding is set in onCreateView and cleared in onDestroyView, so
 * the safe call in onViewCreated finds it set. The view model is resolved on first access, and
 * that access throws IllegalStateException if the fragment has no arguments.
 */
package com.zalnerix.health.ui.fragments

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import b2.NavControllerLookup
import com.proyecto.gymbody.tgcustom.R
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController
import app.ui.cards.FragmentWeightDetailsBinding
import zk.WeightDetailsViewModel

class WeightDetailsFragment : Fragment() {

    private var binding: FragmentWeightDetailsBinding? = null

    // Navigation arguments, read lazily from the fragment's arguments bundle
    private val viewModel: WeightDetailsViewModel by NavArgsLazy(WeightDetailsViewModel::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without the container, so no parent layout params are applied.
        // The root must be a FrameLayout, or the cast below throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.fragment_weight_details, null, false)
        val composeView: ComposeView? =
            ViewBindings.findChildViewById(view, R.id.compose_view_weight_details_classic)
        // Fails fast and names the missing ID, instead of building a binding without its Compose
        // host.
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(R.id.compose_view_weight_details_classic)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = FragmentWeightDetailsBinding(0, composeView, view as FrameLayout)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = NavControllerLookup.find(view)
        binding?.composeView?.setContent {
            WeightDetailsContent(viewModel)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so that no view references outlive the view; the next onCreateView builds a
        // fresh binding.
        binding = null
    }

}
