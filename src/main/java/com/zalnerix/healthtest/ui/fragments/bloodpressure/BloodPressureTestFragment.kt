/*
 * Lists a member's blood pressure readings, one row per test with its date and formatted systolic
 * and diastolic values. onViewCreated sets up the list, attaches a toast observer for view model
 * messages and a data observer that rebuilds the rows, then starts the fetch. Settings and back
 * actions arrive through HealthTestView.
 */
package com.zalnerix.healthtest.ui.fragments.bloodpressure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import bloodpressureargs.BloodPressureTestFragmentArgs
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.gymbody.tgcustom.R
import app.ui.binding.BloodPressureTestBinding
import callbacks.HealthTestView
import healthtest.adapters.TestRowsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.BloodPressureTestViewModel

class BloodPressureTestFragment : Fragment(), HealthTestView {

    private lateinit var binding: BloodPressureTestBinding
    private lateinit var navController: NavController
    private val viewModel: BloodPressureTestViewModel by viewModel()
    private val navArgs by navArgs<BloodPressureTestFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_TensionArterial", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BloodPressureTestBinding.inflate(inflater)
        binding.loadingState = viewModel.repository.config.loadingState()
        return binding.root
    }

    override fun onSettingsClick() {

        with(navController) {
            // The action fires only while this screen is the current destination. navController is
            // assigned in onViewCreated, so a click before that throws.
            if (currentDestination?.id == R.id.blood_pressure_fragment) {
                navigate(R.id.nav_to_settings)
            }
        }
    }

    override fun onDestroyView() {
        // Only the message observer is removed by hand; the data observer is an inline lambda
        // bound to viewLifecycleOwner.
        viewModel.messages.removeObserver(obs)
        super.onDestroyView()

    }
    private val obs = Observer<String> { message ->
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        navController = Navigation.findNavController(view)
        binding.recyclerView.setHasFixedSize(true)
        val mLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = mLayoutManager

        viewModel.messages.observe(  viewLifecycleOwner,obs)
        // The member's tests as rows (day, systolic/diastolic), or a line saying there are none.
        viewModel.bloodPressureData.observe(viewLifecycleOwner) { data ->
            val rows: List<Pair<String, String?>> = data.map { it.date to getString(R.string.txt_blood_pressure_value, it.systolic, it.diastolic) }
                .ifEmpty { listOf(getString(R.string.txt_health_test_not_data) to null) }
            // A new adapter is built on each emission, and it reads the rows through the lambda.
            binding.recyclerView.adapter = TestRowsAdapter { rows }
        }
        // Runs after both observers are attached, so fetched data and messages reach this view.
        viewModel.fetchDataCoroutine(requireContext())
    }

    override fun onBackPressed() {

        // Back ends the activity rather than popping back to an earlier screen.
        activity?.finish()

    }


    companion object {
        const val DEFAULT_STATE = 0
    }
}
