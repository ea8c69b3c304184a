/*
 * Shows VO2 test results as a list headed by a card that holds the navigation title, an empty flag
 * and optional chart data. onViewCreated sets up the list, attaches a message observer and a data
 * observer, then starts the fetch. Messages become toasts, and each data pair rebuilds the list.
 * The fragment passes itself into the header as the HealthTestView that receives settings and back
 * actions.
 */
package com.zalnerix.healthtest.ui.fragments.VO2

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
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.gymbody.tgcustom.R
import app.ui.binding.FragmentVo2TestBinding
import callbacks.HealthTestView
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.VO2TestViewModel
import animation.ViewAnimations
import healthtest.adapters.Vo2TestAdapter
import healthtest.models.HealthTestCardData
import vo2args.VO2TestFragmentArgs
import com.zalnerix.charts.LineData
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData

class VO2TestFragment : Fragment(), HealthTestView {

    private lateinit var binding: FragmentVo2TestBinding
    private lateinit var navController: NavController
    private val viewModel: VO2TestViewModel by viewModel()
    private val navArgs by navArgs<VO2TestFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, not on each view rebuild.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_TestVO2", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVo2TestBinding.inflate(inflater)
        binding.loadingState = viewModel.repository.config.loadingState()
        return binding.root
    }

    override fun onSettingsClick() {
        with(navController) {
            // Navigates only while this screen is current, so a late second tap does not fire the
            // action from another destination.
            if (currentDestination?.id == R.id.vO2_fragment) {
                navigate(R.id.nav_to_settings)
            }
        }
    }

    private val obs = Observer<String> { message ->
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private val dataObserver = Observer<Pair<V02TestData, LineData?>> { (tests, chartData) ->
        binding.progressBar.visibility = View.GONE
        // An empty result sets the header's empty flag, and chart data may be null. A new adapter
        // replaces the old one on every emission.
        val headerData = HealthTestCardData(navArgs.title, this, tests.isEmpty(), chartData)
        binding.recyclerView.adapter = Vo2TestAdapter(headerData, tests)
        ViewAnimations.animate(binding.recyclerView, "binding.recyclerView", R.anim.anim_fade_in, 0)
    }

    override fun onDestroyView() {
        // Both observers are fields, reused when onViewCreated registers them again on a rebuilt
        // view.
        viewModel.messages.removeObserver(obs)
        viewModel.vo2TestData.removeObserver(dataObserver)
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        binding.recyclerView.setHasFixedSize(true)

        val mLayoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.layoutManager = mLayoutManager

        viewModel.messages.observe(
            viewLifecycleOwner,
            obs)
        viewModel.vo2TestData.observe(viewLifecycleOwner, dataObserver)
        // Started after both observers are attached, so results and messages reach this view.
        viewModel.fetchDataCoroutine(requireContext())
    }


    override fun onBackPressed() {
        // Back finishes the whole activity instead of popping the navigation stack.
        activity?.finish()
    }


    companion object {
        const val DEFAULT_STATE = 0
    }
}
