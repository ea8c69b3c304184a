/*
 * Loads the flexibility test through TestIntroViewModel and shows it in a RecyclerView once
 * flexibilityData emits. onCreateView inflates the binding and sets its loading state.
 * onViewCreated sets navController, the layout manager and the observer, then starts the load.
 * Each emission hides the progress bar and either shows a toast on null or builds a fresh adapter
 * from the data, its chart line and the view model's unit, gender and inch settings. The fragment
 * goes into the card data as the HealthTestView whose settings and back callbacks it implements.
 */
package com.zalnerix.healthtest.ui.fragments.flexibility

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
import app.ui.binding.FlexibilityTestBinding
import callbacks.HealthTestView
import com.proyecto.gymbody.tgcustom.R
import healthtest.adapters.FlexibilityTestAdapter
import healthtest.models.HealthTestCardData
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.TestIntroViewModel

/**
 * The flexibility test (nav_to_flexibility_test of the health-test host): the member's results
 * under their chart, one row per test with the center's category table.
 */
class FlexibilityTestFragment : Fragment(), HealthTestView {
    lateinit var navController: NavController

    lateinit var binding: FlexibilityTestBinding

    val viewModel: TestIntroViewModel by viewModel()

    /**
     * Every non-null emission replaces the whole adapter. A null emission leaves the previous
     * adapter in place.
     */
    private val stateObserver = Observer<Pair<com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData, com.zalnerix.charts.LineData?>?> { loaded ->
        binding.progressBar.visibility = View.GONE
        if (loaded == null) {
            Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
            return@Observer
        }
        val (data, lineData) = loaded
        // A missing title argument becomes an empty string, but requireArguments throws if the
        // fragment has no arguments at all. The flag passed here is true when data.tests is empty.
        val cardData = HealthTestCardData(requireArguments().getString("title").orEmpty(), this, data.tests.isEmpty(), lineData)
        binding.recyclerView.adapter = FlexibilityTestAdapter(
            viewModel.unit(), viewModel.gender(), viewModel.useInches(), cardData, data
        )
    }

    override fun onSettingsClick() {
        // Navigates only while this fragment is the current destination, so a tap after it has
        // already left does nothing.
        if (navController.currentDestination?.id == R.id.flexibility_fragment) {
            navController.navigate(R.id.nav_to_settings, null)
        }
    }

    /**
     * Back closes the whole host activity, not just this destination.
     */
    override fun onBackPressed() {
        activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FlexibilityTestBinding.inflate(inflater)
        // The loading state comes from the repository's config before any data has arrived.
        binding.setLoadingState(viewModel.repository.config.loadingState())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onSettingsClick reads this lateinit, so it must be set before that callback can fire.
        navController = view.findNavController()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The observer follows the view's lifecycle because it writes to the binding, and it is
        // removed when the view is destroyed.
        viewModel.flexibilityData.observe(viewLifecycleOwner, stateObserver)
        // The load runs in the view model's scope, so it outlives the view. Its result arrives
        // only through flexibilityData.
        viewModel.viewModelScope.launch { viewModel.loadFlexibilityData() }
    }
}
