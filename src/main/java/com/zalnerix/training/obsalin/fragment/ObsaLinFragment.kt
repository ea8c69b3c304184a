/*
 * Shows the member's workout templates in a list and reacts to what is picked in it. Once the view
 * exists, the fragment attaches observers to two LiveData streams of ObsaLinViewModel and only
 * then asks it for the workouts. Each non-null model that arrives builds the list's adapter, with
 * this fragment as its delegate. Picking a template moves to the session list, carrying the
 * template id, and broadcasts a request to close the routine activity.
 */
package com.zalnerix.training.obsalin.fragment

import app.adapter.ObsaLinAdapter
import app.adapter.ObsaLinDelegate
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.obsalin.Template
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinModel
import ui.binding.FragmentObsaLinBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import obsalin.ItemActionRunnable
import obsalin.viewmodel.ObsaLinViewModel

class ObsaLinFragment : Fragment(), ObsaLinDelegate {

    val obsaLinViewModel: ObsaLinViewModel by viewModel()
    private lateinit var binding: FragmentObsaLinBinding
    private lateinit var navController: NavController

    override fun onTemplateSelected(template: Template) {
        navController.apply {
            // Only navigate when the current destination offers the action
            when (currentDestination?.getAction(R.id.action_to_self_training_list_sessions)) {
                null -> Unit
                else -> navigate(
                    R.id.action_to_self_training_list_sessions,
                    Bundle().apply {
                        // The destination receives the template id under the key
                        // "idWorkoutHeader".
                        putInt("idWorkoutHeader", template.id)
                    }
                )
            }
        }
        // The close broadcast is sent whether or not the navigation above took place.
        activity?.sendBroadcast(Intent("com.Intelinova.TgApp.CLOSE_ROUTINE_ACTIVITY"))
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentObsaLinBinding.inflate(layoutInflater).apply {
            // Metric units are used only when the stored settings label centimetres exactly as
            // "cm"; any other label, including a different letter case, counts as non-metric.
            isUnitMetric = obsaLinViewModel.settingsRepository.getUnitSettings().centimetersText == "cm"
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // navController is assigned here, so onTemplateSelected must not run before the view has
        // been created.
        navController = view.findNavController()
        binding.recyclerView.setHasFixedSize(true)
        obsaLinViewModel.trainingModelLiveData.observe(viewLifecycleOwner, sessionsObserver)
        obsaLinViewModel.templatesLiveData.observe(viewLifecycleOwner, errorObserver)
        // The request is made after both observers are attached, so its result reaches
        // sessionsObserver.
        obsaLinViewModel.requestGetListWorkouts()
    }

    override fun onDestroyView() {
        obsaLinViewModel.trainingModelLiveData.removeObserver(sessionsObserver)
        obsaLinViewModel.templatesLiveData.removeObserver(errorObserver)
        super.onDestroyView()
    }

    private val sessionsObserver = Observer<ObsaLinModel?> { templates ->
        if (templates == null) return@Observer
        // Each new model builds a fresh adapter that replaces the previous one; REQUEST_CODE 0 is
        // passed through unchanged.
        obsaLinViewModelConfigAdapter = ObsaLinAdapter(requireContext(), templates, childFragmentManager, this, REQUEST_CODE)
        binding.recyclerView.adapter = obsaLinViewModelConfigAdapter
    }

    var obsaLinViewModelConfigAdapter: ObsaLinAdapter? = null
    private val errorObserver = Observer<Any?> { }

    override fun onAddSelected() {
        activity?.onBackPressed()
    }

    override fun onItemAction(exPosition: Int, idExercise: String) {
        // The item action runs on the main thread 200 ms later, not immediately.
        Handler(Looper.getMainLooper()).postDelayed(ItemActionRunnable(exPosition, idExercise, this), 200)
    }
}
