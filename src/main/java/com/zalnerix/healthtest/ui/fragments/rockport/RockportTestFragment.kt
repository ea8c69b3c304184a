/*
 * Loads a Rockport test result through RockportViewModel and shows it in a list led by a header
 * card that carries chart data. onViewCreated prepares rv, observes currentState and then launches
 * the load with the fragment's context. stateObserver sets a RockportTestAdapter on rvRockportTest
 * for a non-null result and shows an error toast for null. navController is set only in
 * onViewCreated, so onSettingsClick must not run before it.
 */
package com.zalnerix.healthtest.ui.fragments.rockport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.HealthTestView
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.gymbody.tgcustom.R
import app.ui.binding.RockportBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import rockportargs.RockportArgs
import rockporttest.RockportTestResult
import viewmodel.RockportViewModel
import android.widget.Toast
import animation.ViewAnimations
import healthtest.adapters.RockportTestAdapter
import healthtest.models.HealthTestCardData

class RockportTestFragment : Fragment(), HealthTestView {
    val navArgs by navArgs<RockportArgs>()
    lateinit var binding: RockportBinding
    private val viewModel: RockportViewModel by viewModel()
    private lateinit var navController: NavController

    // Only navigates when this fragment is the current destination
    override fun onSettingsClick() {
        if (navController.currentDestination?.id == R.id.rockport_fragment) {
            navController.navigate(R.id.nav_to_settings)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("View_Health_RockPort", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RockportBinding.inflate(inflater)
        // Starts in the configured loading state until a result arrives.
        binding.baseState = viewModel.repository.config.loadingState()
        return binding.root

    }

    override fun onDestroyView() {
        viewModel.currentState.removeObserver(stateObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        binding.rv.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(
            this.context,
            RecyclerView.VERTICAL,
            false
        )
        binding.rv.layoutManager = linearLayoutManager
        viewModel.currentState.observe(viewLifecycleOwner, stateObserver)

        // Captured while the fragment is attached, so the coroutine never calls requireContext
        // itself, which would throw after the fragment is detached.
        val context = requireContext()
        // Runs in the view model's scope, so the load outlives the view, and each new view starts
        // another load.
        viewModel.viewModelScope.launch {
            viewModel.rockportLoadAction(context)
        }
    }

    override fun onBackPressed() {
        // Back closes the whole hosting activity instead of popping the navigation stack.
        activity?.finish()
    }

    /**
     * Kept as a property so onDestroyView removes the same instance that was observed, and it
     * hides the progress bar for every value, null included.
     */
    private val stateObserver = Observer<RockportTestResult?> { value ->
                val x = this
                val result = value
                x.binding.progressBar.visibility = View.GONE

                if (result != null) {
                    val config = x.navArgs
                    val data = result.data
                    // The header's empty flag is true when the result holds no tests, and the
                    // fragment itself is passed as the callback.
                    val callback = HealthTestCardData(config.title, x, data.tests.isEmpty(), result.chartData)
                    x.binding.rvRockportTest.adapter = RockportTestAdapter(callback, data)
                    ViewAnimations.animate(x.binding.rvRockportTest, "binding.rvRockportTest", R.anim.anim_fade_in, 0)
                } else {
                    Toast.makeText(x.context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
                }
    }
}
