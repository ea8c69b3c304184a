/*
 * Shows the strength test screen as a list that is built once the view model has fetched the
 * tests. onViewCreated launches fetchStrengthTests in viewModelScope and then calls showTests,
 * which attaches a StrengthTestAdapter fed with results, the unit settings and a HealthTestData
 * carrying this fragment as its callback. That list reports back through onTypeSelected,
 * onCloseClick and onSettingsClick. A shared observer redraws the list whenever results changes,
 * from onViewCreated until onDestroyView.
 */
package com.zalnerix.healthtest.ui.fragments.strength

import healthtest.adapters.StrengthTestAdapter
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
import callbacks.HealthTestCallback
import cards.HealthTestData
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.gymbody.tgcustom.R
import databinding.StrengthTestBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import strengthargs.StrengthTestArgs
import viewmodels.StrengthTestViewModel

class StrengthTestFragment : Fragment(),
    HealthTestCallback<String> {

    private val viewModel: StrengthTestViewModel by viewModel()

    lateinit var binding: StrengthTestBinding

    internal lateinit var strengthHelper: StrengthTestAdapter

    private val navArgs: StrengthTestArgs by navArgs()

    lateinit var navController: NavController

    /**
     * Refreshes whatever adapter is attached; until showTests has run the adapter is null and this
     * does nothing.
     */
    private val observer = Observer<Any?> {
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Looks up the stored answers for the chosen type and ignores a type with no entry; otherwise
     * the update runs in viewModelScope with the context taken now.
     */
    override fun onTypeSelected(type: String) {
        val viewModel = this.viewModel
        val context = requireContext()
        val list = viewModel.strengthTestAnswers[type]
        if (list != null) {
            viewModel.viewModelScope.launch {
                viewModel.updateStrengthTestAnswers(type, list, context)
            }
        }
    }

    override fun onCloseClick() {
        activity?.finish()
    }

    override fun onSettingsClick() {
        // Only navigate while this fragment is the current destination
        val currentDestination = navController.currentDestination
        if (currentDestination?.id == R.id.strength_fragment) {
            navController.navigate(R.id.nav_to_settings, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "View_Health_Fuerza",
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StrengthTestBinding.inflate(inflater)
        // Binds the current test list at once, so the layout has data before the fetch finishes.
        binding.setTests(viewModel.strengthTestState.listTests.current())
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the shared observer before the view is torn down, so a later results change
        // cannot reach a stale binding.
        viewModel.results.removeObserver(observer)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        val manager1 = LinearLayoutManager(
            requireContext()
        )
        binding.recyclerView.layoutManager = manager1
        binding.recyclerView.setHasFixedSize(true)

        viewModel.results.observe(viewLifecycleOwner, observer)

        val viewModel = this.viewModel
        // The context is read while the fragment is attached, because requireContext throws after
        // detach and the coroutine in viewModelScope can outlive the view.
        val context = requireContext()

        viewModel.viewModelScope.launch {
            viewModel.fetchStrengthTests(context)
            showTests()
        }
    }

    /** Attaches the list once the tests are loaded: the header card with the exercises' tabs and the first exercise's tests. */
    private fun showTests() {
        // Leaves the list without an adapter if results is still null, or if the view was
        // destroyed while the fetch ran, because binding would then belong to an old view.
        val data = viewModel.results.value ?: return
        if (view == null) return
        binding.setTests(viewModel.strengthTestState.listTests.current())
        // The third HealthTestData argument is true when data.items is null or empty.
        strengthHelper = StrengthTestAdapter(
            viewModel.useImperial(),
            viewModel.unit(),
            HealthTestData(navArgs.title, this, data.items.isNullOrEmpty(), viewModel),
            data
        )
        binding.recyclerView.adapter = strengthHelper
    }
}
