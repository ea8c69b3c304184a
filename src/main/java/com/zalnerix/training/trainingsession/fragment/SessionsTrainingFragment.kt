/*
 * Shows a member's training sessions as a vertical list, with a loading frame until the view model
 * delivers data. Both onResume and swipe-to-refresh call loadSessions, and results come back
 * through onEvent, whose observer builds a new adapter, fills the header from the event's resume
 * and swaps the loading frame for the list. A tap on a row takes the session at that position from
 * the view model's sessionsResume and navigates to the training list with a bundle of display
 * values. The observer is attached in onViewCreated and removed in onDestroyView.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b2.NavControllerLookup
import cd.CrashReporter
import com.proyecto.gymbody.tgcustom.R
import e4.NavigationController
import ui.binding.SessionListBinding
import nr.ShopCategoryCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.workout.adapters.MemberSessionsAdapter
import vr.SessionsEvent
import vr.SessionsTrainingViewModel
import vr.SingleEvent

internal class SessionsTrainingFragment : Fragment() {
    private val viewModel: SessionsTrainingViewModel by viewModel()
    /**
     * Set in onCreateView; the other lifecycle methods and the observer all use it, so none of
     * them may run before the view exists.
     */
    private lateinit var binding: SessionListBinding
    /**
     * Looked up from the root view in onViewCreated, before any row click can reach the listener.
     */
    private lateinit var navController: NavigationController
    private lateinit var adapter: MemberSessionsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SessionListBinding.inflate(layoutInflater)
        binding.model = viewModel.settings.appearance.getModel()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list stays hidden until the next LoadData event arrives.
        binding.recyclerView.visibility = View.GONE
        binding.frameLoading.visibility = View.VISIBLE
        viewModel.loadSessions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = NavControllerLookup.find(view)
        binding.recyclerView.setHasFixedSize(true)
        val llm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = llm
        // Tied to viewLifecycleOwner, so events are delivered only while the view's lifecycle is
        // at least started.
        viewModel.onEvent.observe(viewLifecycleOwner, observer)

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadSessions()
            // The spinner is cleared at once; unlike onResume, this path leaves the list visible
            // while it reloads.
            binding.swipeRefresh.isRefreshing = false
        }

        binding.swipeRefresh.setColorSchemeColors(binding.mainColor)
    }

    private val observer = Observer<SingleEvent<SessionsEvent>> {
        // Content is taken through getContentIfNotHandled, and anything other than LoadData, null
        // included, is ignored.
        when (val event = it.getContentIfNotHandled()) {
            is SessionsEvent.LoadData -> {
                // A fresh adapter replaces the previous one on every LoadData event.
                adapter = MemberSessionsAdapter(
                    memberWorkoutSessionsList = event.list,
                    type = ICON_TYPE,
                    listener = listener
                )
                binding.recyclerView.adapter = adapter

                binding.imgSessionType.setImageResource(
                    event.resume.getResourceIdGoal(event.entry.context)
                )
                binding.txtSessionMethod.text = event.resume.getGoal(event.entry.context)
                binding.txtSessionEndPlan.text = event.resume.endPlan(event.entry.context)
                binding.txtSession.text = event.resume.devices(event.entry.context)

                binding.recyclerView.visibility = View.VISIBLE
                binding.frameLoading.visibility = View.GONE
            }
            else -> {}
        }
    }

    private val listener = object : ShopCategoryCallback {
        override fun onCategoryClick(position: Int) {
            val resume = viewModel.sessionsResume.memberWorkoutResume
            // The clicked position indexes memberWorkoutSessions directly, so the adapter's rows
            // must follow that list's order.
            val session = viewModel.sessionsResume.memberWorkoutSessions[position]
            try {
                val controller = navController
                val title = getString(R.string.txt_sessions_enumerator, session.numberSession)
                val subtitle = getString(R.string.txt_my_routine)
                val objective: String = resume.goal
                val numberWeek = session.numberSessionWeek
                val numberDay = session.numberSessionDay
                val urlWorkout = resume.urlImageGoal

                // Only navigate when the current destination offers the action
                if (controller.currentDestination?.getAction(R.id.navigate_to_training_list) != null) {
                    val bundle = Bundle()
                    bundle.putString("title", title)
                    bundle.putString("subtitle", subtitle)
                    bundle.putString("objective", objective)
                    bundle.putString("urlWorkout", urlWorkout)
                    bundle.putInt("numberWeek", numberWeek)
                    bundle.putInt("numberDay", numberDay)
                    controller.navigate(R.id.navigate_to_training_list, bundle)
                }
            } catch (e: Exception) {
                // Failures from getString or navigate are recorded and swallowed, so the click
                // then has no visible effect.
                CrashReporter.getInstance().recordException(e)
            }
        }

        // Does nothing when the fragment is no longer attached, because activity is then null.
        override fun onBackButton() { activity?.finish() }
    }

    override fun onDestroyView() {
        // Removed explicitly before the view is torn down, matching the registration in
        // onViewCreated.
        viewModel.onEvent.removeObserver(observer)
        super.onDestroyView()
    }

    companion object {
        private const val ICON_TYPE = 1
    }
}
