/*
 * Loads the member's nutritional analyses through NutritionalAnalysisViewModel and hands each
 * result to NutritionalAnalysisObserver, which fills the list. binding and navArgs are public
 * because the observer reads the title, the accent colour and the list view from them. The accent
 * colour is put on the binding in onCreateView, before the observer can read it.
 */
package com.zalnerix.healthtest.ui.fragments.nutritionalanalysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.HealthTestView
import com.proyecto.gymbody.tgcustom.R
import databinding.NutritionalAnalysisBinding
import nutritionalargs.NutritionalAnalysisFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import repository.SettingsRepository
import viewmodel.NutritionalAnalysisViewModel

/** The health-test host's nutritional analysis (nav_to_nutritional_analysis_test): the member's analyses to download. */
class NutritionalAnalysisFragment : Fragment(), HealthTestView {

    private val viewModel: NutritionalAnalysisViewModel by viewModel()
    private val settings: SettingsRepository by inject()
    /**
     * The arguments are read lazily when the observer first asks for navArgs.value.
     */
    val navArgs = navArgs<NutritionalAnalysisFragmentArgs>()
    lateinit var binding: NutritionalAnalysisBinding
    private lateinit var navController: NavController

    /**
     * Closing finishes the host activity.
     */
    override fun onCloseClick() {
        activity?.finish()
    }

    override fun onSettingsClick() {
        // Navigates only while this fragment is the current destination.
        if (navController.currentDestination?.id == R.id.nutritional_analysis_fragment) {
            navController.navigate(R.id.nav_to_settings)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NutritionalAnalysisBinding.inflate(inflater)
        // The settings' primary colour is stored on the binding, and the observer later passes it
        // to the adapter.
        binding.accentColor = settings.colors.primaryColorInt()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        binding.rvNutritionalAnalysis.layoutManager = LinearLayoutManager(requireContext())
        // The observer is attached before load is called, so it receives the result. It follows
        // the view's lifecycle.
        viewModel.downloads.observe(viewLifecycleOwner, NutritionalAnalysisObserver(this))
        viewModel.load()
    }
}
