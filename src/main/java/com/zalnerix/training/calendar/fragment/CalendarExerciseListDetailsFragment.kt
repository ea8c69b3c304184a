/*
 * Shows the read-only exercise list of one calendar session and routes user actions from the list
 * to the view model or to other screens. The session, day and header note come from navigation
 * arguments and are flattened into one list for WorkoutExerciseAdapter, which calls back through
 * the ExerciseActions methods. Actions that start work show the loading overlay, and any emission
 * on the view model's state or event LiveData hides it again. The binding must exist before
 * onViewCreated runs, and navController and loadingUtil must be set there before any callback or
 * observer can fire.
 */
package com.zalnerix.training.calendar.fragment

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
import calendarnav.AddOrReplaceActivityDirections
import calendarnav.CalendarExerciseListDetailsFragmentArgs
import calendarnav.WorkoutDetailsDirections
import calendarviewmodel.ExerciseListViewModel
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import app.workout.adapters.WorkoutExerciseAdapter
import exercisedialog.showCopyExerciseDialog
import exercisedialog.showDeleteExerciseDialog
import exerciseheader.ExerciseHeaderData
import exerciselistener.ExerciseActions
import loading.LoadingUtil
import messagedialog.DialogCallbacks
import messagedialog.MessageDialogData
import messagedialog.MessageDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.binding.WorkoutFragmentBinding

class CalendarExerciseListDetailsFragment : Fragment(), ExerciseActions {

    companion object {
        const val NO_VALUE = 0
    }

    private val args by navArgs<CalendarExerciseListDetailsFragmentArgs>()

    private val viewModel: ExerciseListViewModel by viewModel()
    /**
     * Set in onCreateView; like the other lateinit fields, reading it before that point throws.
     */
    private lateinit var binding: WorkoutFragmentBinding
    private var adapter: WorkoutExerciseAdapter? = null
    private lateinit var loadingUtil: LoadingUtil
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = WorkoutFragmentBinding.inflate(layoutInflater).apply {
            accentColor = viewModel.settings.colors.getAccentColor()
            backgroundColor = viewModel.settings.colors.getAccentColorBackGround()
        }

        return binding.root
    }

    /**
     * Any UI state update counts as the end of a pending action, so the overlay shown by copy or
     * delete is dismissed whatever the state holds.
     */
    private val stateObserver = Observer<Any?> {
        loadingUtil.hide()
    }

    override fun onDestroyView() {
        // Both observers are removed explicitly, in addition to being tied to viewLifecycleOwner,
        // before the view is torn down.
        viewModel.uiStateLiveData.removeObserver(stateObserver)
        viewModel.eventLiveData.removeObserver(eventObserver)
        super.onDestroyView()
    }

    private val eventObserver = Observer<Any?> {
        loadingUtil.hide()
    }

    override fun copyExercise(exercise: Exercise) {
        showCopyExerciseDialog(
            requireContext(), childFragmentManager,
            object : DialogCallbacks.PositionListener {
                // The selected position is shifted by one before it is sent, so choosing position
                // 0 sends 1.
                override fun onPositionSelected(position: Int) {
                    loadingUtil.show()
                    viewModel.replaceExerciseAction(
                        exercise.idWorkoutHeader,
                        position + 1,
                        args.session.numberSessionWeek,
                        args.session.numberSessionDay,
                        exercise
                    )
                }
            }
        )
    }

    /**
     * Deletes without asking; confirmDeleteExercise below shows a dialog first and uses a
     * different view model call.
     */
    override fun deleteExercise(exercise: Exercise) {
        loadingUtil.show()
        viewModel.deleteExercise(exercise)
    }

    override fun confirmDeleteExercise(exercise: Exercise) {
        showDeleteExerciseDialog(
            requireContext(), childFragmentManager,
            object : DialogCallbacks.ConfirmListener {
                override fun onConfirm() {
                    loadingUtil.show()
                    viewModel.confirmDeleteExerciseAction(exercise)
                }
            }
        )
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    override fun replaceExercise(exercise: Exercise) {
        // Replace passes 1 together with the exercise's own part id and the exercise itself, while
        // addExercise passes 0, part 3 and no exercise.
        val directions = AddOrReplaceActivityDirections(
            1,
            AddOrReplaceBasicData(
                args.session.idWorkoutHeader,
                exercise.idPartWorkout,
                args.session.numberSessionDay,
                args.session.numberSessionWeek,
                exercise
            )
        )
        // Navigate only when the action exists from the current destination
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    override fun addExercise() {
        val directions = AddOrReplaceActivityDirections(
            0,
            AddOrReplaceBasicData(
                args.session.idWorkoutHeader,
                3,
                args.session.numberSessionDay,
                args.session.numberSessionWeek
            )
        )
        // Navigation throws for an action unknown to the current destination, so this check also
        // drops a second tap that arrives after the screen has already changed.
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    /**
     * The details screen opens read-only and marked as coming from the calendar, with its options
     * shown.
     */
    override fun showExerciseDetails(exercise: Exercise) {
        val directions = WorkoutDetailsDirections(
            WorkoutDetailsData(
                exercise,
                getString(R.string.txt_details),
                isEditMode = false,
                isFromCalendar = true,
                showOptions = true
            )
        )
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    override fun showNotEditableDialog() {
        val data = MessageDialogData(
            getString(R.string.txt_not_edit_session_permission),
            getString(R.string.txt_ok)
        )
        val color = viewModel.settings.colors.getAccentColor()
        // The fixed tag identifies this dialog in the child fragment manager.
        MessageDialogFragment().apply {
            dialogData = data
            accentColor = color
        }.show(
            childFragmentManager,
            "NOT_EDITABLE_PRESSED_DIALOG"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These two fields are assigned first, because the adapter's callbacks and the observers
        // registered at the end of this method rely on them.
        navController = view.findNavController()
        loadingUtil = LoadingUtil(childFragmentManager, viewModel.settings.colors.getAccentColor())
        val headerData =
            ExerciseHeaderData(
                getString(
                    R.string.txt_sessions_enumerator,
                    args.session.numberSession
                ),
                getString(R.string.txt_details),
                args.daySession,
                args.headerNote
            )

        // The parts are concatenated in warm-up, main, calm-down order; for example, 2, 3 and 1
        // exercises give five rows in that sequence.
        val exercises: MutableList<Exercise> = mutableListOf()
        exercises.addAll(args.session.warmUpPart)
        exercises.addAll(args.session.mainPart)
        exercises.addAll(args.session.calmDownPart)

        // The list is built entirely from the navigation arguments, so nothing is loaded here and
        // the adapter is told exercises exist.
        adapter = WorkoutExerciseAdapter(
            false,
            headerData,
            exercises,
            this,
            viewModel.settings.getUnitSettings(),
            isThereAnyExercise = true,
            isEditBook = true,
            accentColor = viewModel.settings.colors.getAccentColor(),
            accentColorBackGround = viewModel.settings.colors.getAccentColorBackGround(),
            borderColor = viewModel.settings.colors.getAccentColorBorder()
        )
        binding.workoutRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = this@CalendarExerciseListDetailsFragment.adapter
        }

        // The data is already available, so the loading view and animation are hidden at once and
        // the list is shown.
        binding.loadingView.visibility = View.GONE
        binding.lottieAnimation.visibility = View.GONE
        binding.workoutRecyclerView.visibility = View.VISIBLE
        binding.swipeRefreshLayout.apply {
            isRefreshing = false
            // Pull-to-refresh only stops the spinner; no data is fetched again.
            setOnRefreshListener { isRefreshing = false }
            setColorSchemeColors(viewModel.settings.colors.getAccentColor())
        }

        // Both observers are registered against the view lifecycle, so they receive updates only
        // while the view exists.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner, stateObserver)
        viewModel.eventLiveData.observe(viewLifecycleOwner, eventObserver)

    }
}
