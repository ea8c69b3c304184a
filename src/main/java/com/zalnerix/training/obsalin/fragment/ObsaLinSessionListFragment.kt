/*
 * Lists the sessions of one training template and lets the member make that template their
 * training plan. The template id comes from the navigation arguments. Each time the screen
 * resumes, it shows a loading state and asks ObsaLinViewModel for that training, and the observer
 * then replaces the loader with either the list or an empty view. Picking a session records its
 * number and asks ObsaLinAssignRoutineViewModel to check the plan change. That check either raises
 * a confirmation dialog or delivers a result: success closes the routine screens, failure shows a
 * toast.
 */
package com.zalnerix.training.obsalin.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.adapter.RoutineSessionAdapter
import app.listener.RoutineSessionActionsListener
import com.zalnerix.common.entities.api.training.Session
import com.zalnerix.common.entities.api.training.workout.RoutineSession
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

class ObsaLinSessionListFragment : Fragment(), RoutineSessionActionsListener {

    private val args by navArgs<SessionListViewState>()
    private val obsaLinViewModel: ObsaLinViewModel by viewModel()
    private val viewModel: ObsaLinAssignRoutineViewModel by viewModel()
    private lateinit var binding: FragmentObsaLinContentListBinding
    private lateinit var navController: NavController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentObsaLinContentListBinding.inflate(layoutInflater).apply {
            // The no-connection view starts hidden, and nothing in this fragment shows it again.
            noInternetConnectionVisibility = View.GONE
            // The same rule as on the templates screen applies here: only an exact "cm" label
            // counts as metric.
            isUnitMetric = viewModel.settingsRepository.getUnitSettings().centimetersText == "cm"
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the three observers that onViewCreated attached, before the view goes away.
        obsaLinViewModel.routineSessionLiveData.removeObserver(sessionsObserver)
        viewModel.showPlanChangeWarning.removeObserver(sessionListAdapterCallback)
        viewModel.planChangeResult.removeObserver(errorObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            // Every resume, including a return from the remote screen, resets to the loading state
            // before the data is requested again, so the list is reloaded each time.
            recyclerView.visibility = View.GONE
            emptyView.visibility = View.GONE
            loadingView.visibility = View.VISIBLE
        }
        // onResume runs after onViewCreated, so sessionsObserver is already attached when this
        // result arrives.
        obsaLinViewModel.requestTrainingDataWithId(args.trainingId)
    }

    companion object {
        private const val REQUEST_CODE = 0
    }

    private val sessionsObserver = Observer<RoutineSession?> { sessions ->
        with(binding) {
            loadingView.visibility = View.GONE
            // A null routine and a routine with no sessions both show the empty view; the recycler
            // view stays hidden, as onResume left it.
            if (sessions?.sessions.isNullOrEmpty()) {
                emptyView.visibility = View.VISIBLE
            } else {
                // The !! holds here because a non-empty sessions list means the routine itself is
                // non-null.
                recyclerView.adapter = RoutineSessionAdapter(this@ObsaLinSessionListFragment, sessions!!, "")
                recyclerView.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        navController = view.findNavController()

        obsaLinViewModel.routineSessionLiveData.observe(viewLifecycleOwner, sessionsObserver)
        viewModel.planChangeResult.observe(viewLifecycleOwner, errorObserver)
        viewModel.showPlanChangeWarning.observe(viewLifecycleOwner, sessionListAdapterCallback)

        binding.addButton.setOnClickListener {
            // The add path selects session -1 rather than a listed session number, then opens the
            // remote screen.
            viewModel.selectSession(-1)
            navController.navigate(R.id.action_to_self_training_remote)
        }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun onBackClicked() {
        navController.popBackStack()
    }

    /** Choosing a session of the template makes the template the member's training plan. */
    override fun onSessionSelected(session: Session) {
        viewModel.selectSession(session.numberSession)
        // The selection is recorded first, then the plan check starts for the template id taken
        // from the arguments.
        viewModel.checkNewTrainingPlan(args.trainingId)
    }

    /** A session of the current plan is running: the member confirms the change first. */
    private val sessionListAdapterCallback = Observer<Boolean> { showWarning ->
        if (showWarning) {
            // A false value shows nothing. On OK the change is confirmed for the same template id,
            // while Cancel only closes the dialog.
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.txt_change_plan_with_session_running)
                .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.confirmTrainingPlanChange(args.trainingId) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    /** The plan changed: the routine screens close. Otherwise the member is told and stays. */
    private val errorObserver = Observer<Boolean> { changed ->
        if (changed) {
            // Success sends the close request to the routine screens and then also finishes the
            // hosting activity.
            requireContext().sendBroadcast(Intent("com.Intelinova.TgApp.CLOSE_ROUTINE_ACTIVITY"))
            activity?.finish()
        } else {
            Toast.makeText(requireContext(), R.string.txt_change_plan_failed, Toast.LENGTH_SHORT).show()
        }
    }

}
