package com.zalnerix.training.obsalin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.proyecto.gymbody.tgcustom.R
import ui.binding.FragmentObsaLinContentListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import obsalin.SessionListViewState
import obsalin.viewmodel.ObsaLinAssignRoutineViewModel
import obsalin.viewmodel.ObsaLinViewModel

internal class ObsaLinSessionListFragment : Fragment() {

    /**
     * Navigation arguments; trainingId picks which sessions are requested on every resume.
     */
    private val args by navArgs<SessionListViewState>()
    private val obsaLinViewModel: ObsaLinViewModel by viewModel()
    private val viewModel: ObsaLinAssignRoutineViewModel by viewModel()
    private lateinit var binding: FragmentObsaLinContentListBinding
    private lateinit var navController: NavController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentObsaLinContentListBinding.inflate(layoutInflater).apply {
            noInternetConnectionVisibility = viewModel.settingsRepository.fitModeType.connectionVisibility()
            isUnitMetric = viewModel.settingsRepository.getUnitSettings().centimetersText == "cm"
        }
        return binding.root
    }

    override fun onDestroyView() {
        obsaLinViewModel.routineSessionLiveData.removeObserver(sessionsObserver)
        viewModel.showPlanChangeWarning.removeObserver(sessionListAdapterCallback)
        viewModel.planChangeResult.removeObserver(errorObserver)
        super.onDestroyView()
    }

    /**
     * Every resume, including a return from the remote screen, hides both result views, shows
     * loading and requests the sessions again.
     */
    override fun onResume() {
        super.onResume()
        with(binding) {
            recyclerView.visibility = View.GONE
            emptyView.visibility = View.GONE
            loadingView.visibility = View.VISIBLE
        }
        obsaLinViewModel.getProspectAttachedExercisesList(args.trainingId)
    }

    companion object {
        private const val REQUEST_CODE = 0
    }

    private val sessionsObserver = Observer<List<Any>?> { sessions ->
        with(binding) {
            // Only one of the two result views is made visible here; both were hidden in onResume.
            loadingView.visibility = View.GONE
            // A null list counts as empty; the list stays hidden and only the empty view appears.
            if (sessions.isNullOrEmpty()) {
                emptyView.visibility = View.VISIBLE
            } else {
                recyclerView.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        navController = view.findNavController()

        // Bound to the view lifecycle, so a late result after the view is destroyed touches no
        // stale binding.
        obsaLinViewModel.routineSessionLiveData.observe(viewLifecycleOwner, sessionsObserver)
        viewModel.planChangeResult.observe(viewLifecycleOwner, errorObserver)
        viewModel.showPlanChangeWarning.observe(viewLifecycleOwner, sessionListAdapterCallback)

        binding.addButton.setOnClickListener {
            viewModel.selectSession(-1)
            navController.navigate(R.id.action_to_self_training_remote)
        }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            // A vertical linear layout with fixed size; item changes do not resize the list
            // itself.
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private val sessionListAdapterCallback = Observer<Any?> { }

    private val errorObserver = Observer<Any?> { }

}
