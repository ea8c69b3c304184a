/*
 * Shows the pro weight details screen. onCreateView inflates the layout with the container's
 * params, requires its ComposeView and keeps a binding. onViewCreated then finds the NavController
 * from the view and passes it, with the view model built from the arguments, to
 * WeightDetailsProContent. The navController field is lateinit and set only in onViewCreated, so
 * reading it before that call throws. The binding is cleared again in onDestroyView.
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
import kh.FragmentWeightDetailsProBinding
import zk.WeightDetailsProViewModel

class WeightDetailsProFragment : Fragment() {

    private var binding: FragmentWeightDetailsProBinding? = null

    // Navigation arguments, read lazily from the fragment's arguments bundle
    private val viewModel: WeightDetailsProViewModel by NavArgsLazy(WeightDetailsProViewModel::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Passing the container with attachToRoot false gives the root the parent's layout params,
        // while the fragment manager still does the attaching.
        val view = inflater.inflate(R.layout.fragment_weight_details_pro, container, false)
        val composeView: ComposeView? =
            ViewBindings.findChildViewById(view, R.id.compose_view_weight_details_pro)
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(R.id.compose_view_weight_details_pro)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        val layout = view as FrameLayout
        binding = FragmentWeightDetailsProBinding(layout, composeView, 2)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before setContent because the content lambda reads this lateinit field.
        navController = NavControllerLookup.find(view)
        binding?.composeView?.setContent {
            WeightDetailsProContent(
                viewModel = viewModel,
                navController = navController
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
