/*
 * Loads a question list through ParQViewModel and shows it under a header card in a vertical list.
 * onViewCreated sets up the list, observes currentState and then launches the load, and
 * stateObserver rebuilds the adapter for each state. navController is set only in onViewCreated,
 * so onSettingsClick must not run before it.
 */
package com.zalnerix.healthtest.ui.fragments.parq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.HealthTestView
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.gymbody.tgcustom.R
import app.ui.binding.ParQBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import parqargs.ParQArgs
import viewmodels.ParQBaseState
import viewmodel.ParQViewModel
import android.widget.Toast
import healthtest.adapters.ParQAdapter
import healthtest.models.HealthTestCardData

class ParQFragment : Fragment(), HealthTestView {
	private val navArgs by navArgs<ParQArgs>()
	private lateinit var binding: ParQBinding
	private val viewModel: ParQViewModel by viewModel()
	private lateinit var navController: NavController

	// Only navigates when this fragment is the current destination
	override fun onSettingsClick() {
		if (navController.currentDestination?.id == R.id.parq_fragment) {
			navController.navigate(R.id.nav_to_settings)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_Parq", null)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = ParQBinding.inflate(inflater)
		// Starts in the configured loading state until the first state arrives.
		binding.baseState = viewModel.repository.config.loadingState()

		return binding.root
	}

	override fun onDestroyView() {
		viewModel.currentState.removeObserver(stateObserver)
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		navController = view.findNavController()
		binding.rv.setHasFixedSize(true)
		val linearLayoutManager = LinearLayoutManager(
			this.context,
			RecyclerView.VERTICAL,
			false
		)
		binding.rv.layoutManager = linearLayoutManager
		viewModel.currentState.observe(viewLifecycleOwner, stateObserver)

		// Runs in the view model's scope, so the load is not cancelled with the view, and each new
		// view starts another load.
		viewModel.viewModelScope.launch {
			viewModel.parQLoadAction()
		}
	}

	override fun onBackPressed() {
		// Back closes the whole hosting activity instead of popping the navigation stack.
		activity?.finish()
	}

	/**
	 * Kept as a property so onDestroyView removes the same instance that was observed, and it
	 * hides the progress bar for every state, success or error.
	 */
	private val stateObserver = Observer<ParQBaseState> { state ->
		binding.progressBar.visibility = View.GONE
		val questions = state.questions
		if (questions != null) {
			// The header card goes first, then one row per answered question.
			val items = ArrayList<Any>()
			// Example: three questions give four items with the header at position 0, while an
			// empty list gives only the header, with its empty flag true.
			items.add(HealthTestCardData(navArgs.title, this, questions.isEmpty(), null))
			items.addAll(questions)
			binding.rv.adapter = ParQAdapter(items)
		} else {
			Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
		}
	}
}
