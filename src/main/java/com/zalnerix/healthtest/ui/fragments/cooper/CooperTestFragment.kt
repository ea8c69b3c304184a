/*
 * Shows the Cooper test screen: creating the fragment logs an analytics event, and creating the
 * view inflates the binding, whose loading state comes from the view model's repository config.
 * Once the view exists, the fragment sets up the recycler view, attaches an observer built around
 * this fragment to cooperTestData under the view lifecycle, and then starts loadCooperData in the
 * view model's scope. The observer is attached before the load starts, so anything the load posts
 * reaches it. Settings clicks and back presses arrive through the HealthTestView callbacks.
 */
package com.zalnerix.healthtest.ui.fragments.cooper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.gymbody.tgcustom.R
import app.ui.binding.CooperTestBinding
import kotlinx.coroutines.launch
import navargs.CooperTestArgs
import observers.CooperTestObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.CooperTestViewModel
import callbacks.HealthTestView

class CooperTestFragment : Fragment(), HealthTestView {
    lateinit var navController: NavController

    lateinit var binding: CooperTestBinding

    val viewModel: CooperTestViewModel by viewModel()
    val navArgs: CooperTestArgs by navArgs()

    private val stateObserver = CooperTestObserver(this)

    override fun onSettingsClick() {
        val item = navController.currentDestination
        // Navigates only while the Cooper screen is current, so a second click that arrives after
        // navigation has already moved on is ignored.
        if (item?.id == R.id.cooper_fragment) {
            navController.navigate(R.id.nav_to_settings, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.logEvent("View_Health_TestCooper", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CooperTestBinding.inflate(inflater)
        binding.loadingState = viewModel.repository.config.loadingState()
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.cooperTestData.removeObserver(stateObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before any settings click, because onSettingsClick reads the lateinit
        // navController.
        navController = view.findNavController()
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewModel.cooperTestData.observe(viewLifecycleOwner, stateObserver)
        val model = viewModel
        // The context is captured now, while the fragment is attached, because the coroutine may
        // run later, and requireContext throws once the fragment is detached.
        val context = requireContext()
        model.viewModelScope.launch {
            model.loadCooperData(context)
        }
    }

    override fun onBackPressed() {
        // Back closes the whole hosting activity instead of popping a back stack entry.
        activity?.finish()
    }
}
