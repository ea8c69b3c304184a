/*
 * Loads the body measurements through TestProgressViewModel and shows them in a RecyclerView once
 * measurementsData emits. onViewCreated sets navController and the layout manager, attaches the
 * observer and then starts loadMeasurements. Each emission hides the progress bar, and on null
 * shows a toast. Otherwise it builds a new adapter with the view model's unit and imperial setting
 * and its current selectedTab. The fragment is passed in the header data as the TabSelectionView,
 * so tab taps reach selectTab and settings and back taps reach its callbacks.
 */
package com.zalnerix.healthtest.ui.fragments.measurements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.MeasurementsInfoBinding
import com.proyecto.gymbody.tgcustom.R
import healthtest.adapters.MeasurementsTestAdapter
import healthtest.measurements.MeasurementsData
import healthtest.models.HeaderTestData
import healthtest.models.TabSelectionView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.TestProgressViewModel

/**
 * The body measurements test (nav_to_measurements_test of the health-test host): one tab per
 * perimeter, the chosen perimeter's results under their chart.
 */
class MeasurementsTestFragment : Fragment(), TabSelectionView<Int> {
    lateinit var navController: NavController

    lateinit var binding: MeasurementsInfoBinding

    val viewModel: TestProgressViewModel by viewModel()

    /**
     * A null value leaves the previous adapter shown. Any other value replaces the adapter.
     */
    private val stateObserver = Observer<MeasurementsData?> { data ->
        binding.progressBar.visibility = View.GONE
        if (data == null) {
            Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
            return@Observer
        }
        // The empty flag is true when items is null as well as when it is empty. The title
        // argument defaults to an empty string.
        val header = HeaderTestData(requireArguments().getString("title").orEmpty(), this, data.items.isNullOrEmpty())
        binding.recyclerView.adapter = MeasurementsTestAdapter(
            viewModel.unit(), viewModel.useImperial(), header, data, viewModel.selectedTab
        )
    }

    /**
     * The chosen tab is stored in the view model. The adapter reads selectedTab only when it is
     * built.
     */
    override fun selectTab(tab: Int) = viewModel.selectTab(tab)

    override fun onSettingsClick() {
        // Navigates only while this fragment is the current destination, which stops a second
        // navigation from another one.
        if (navController.currentDestination?.id == R.id.measurements_fragment) {
            navController.navigate(R.id.nav_to_settings, null)
        }
    }

    /**
     * Back finishes the host activity.
     */
    override fun onBackPressed() {
        activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MeasurementsInfoBinding.inflate(inflater)
        // The binding takes the configured loading state before any data has arrived.
        binding.setLoadingState(viewModel.repository.config.loadingState())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The observer is bound to the view's lifecycle, so it stops with the view it writes to.
        viewModel.measurementsData.observe(viewLifecycleOwner, stateObserver)
        // The load runs in the view model's scope and reports back only through measurementsData.
        viewModel.viewModelScope.launch { viewModel.loadMeasurements() }
    }
}
