/*
 * Shows the tracing screen: a close action that finishes the host activity, a settings action, and
 * a list of followed-up tests. onCreateView binds the current test list. onViewCreated then gives
 * the RecyclerView a TestRowsAdapter whose rows come from viewModel.results, observes results to
 * refresh the list, and launches loadTracing in viewModelScope. The same observer instance is
 * removed in onDestroyView.
 */
package com.zalnerix.healthtest.ui.fragments.tracing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.HealthTestView
import healthtest.adapters.TestRowsAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.gymbody.tgcustom.R
import databinding.TracingBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracingargs.TracingArgs
import viewmodels.TracingViewModel

class TracingFragment : Fragment(),
    HealthTestView {

    private val viewModel: TracingViewModel by viewModel()

    lateinit var binding: TracingBinding

    private val navArgs: TracingArgs by navArgs()

    lateinit var navController: NavController

    /**
     * The adapter is attached in onViewCreated before observation starts, so each change notifies
     * a live adapter.
     */
    private val observer = Observer<Any?> {
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onCloseClick() {
        activity?.finish()
    }

    override fun onSettingsClick() {
        // Only navigate while this fragment is the current destination
        val currentDestination = navController.currentDestination
        if (currentDestination?.id == R.id.tracing_fragment) {
            navController.navigate(R.id.nav_to_settings, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the screen view on each onCreate call, with no parameters.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "View_Health_Seguimiento",
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TracingBinding.inflate(inflater)
        binding.setTests(viewModel.tracingState.listTests.current())
        return binding.root
    }

    override fun onDestroyView() {
        // Removes the shared observer before the view goes, so changes to results stop reaching
        // the old binding.
        viewModel.results.removeObserver(observer)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        binding.recyclerView.setHasFixedSize(true)

        val manager = LinearLayoutManager(
            requireActivity()
        )
        binding.recyclerView.layoutManager = manager
        // One row per followed-up test once loaded, or a line saying there are none.
        binding.recyclerView.adapter = TestRowsAdapter {
            // A null results value gives no rows. A list such as ["A", "B"] becomes ("A", null)
            // and ("B", null), and an empty list becomes one row holding the no-data text.
            viewModel.results.value?.let { tests ->
                tests.map<String, Pair<String, String?>> { it to null }.ifEmpty { listOf(getString(R.string.txt_health_test_not_data) to null) }
            } ?: emptyList()
        }

        viewModel.results.observe(viewLifecycleOwner, observer)

        val viewModel = this.viewModel
        viewModel.viewModelScope.launch {
            // The call runs in viewModelScope, so loading carries on across view recreation, and
            // the observer refreshes the rows when results changes.
            viewModel.loadTracing()
        }
    }
}
