/*
 * Shows one training day's exercises in a list and turns the user's taps on them into view-model
 * calls or navigation. The view model is built by Koin from the navigation arguments, and four
 * LiveData streams feed back into private observer classes. Each resume hides the list and reloads
 * the sessions, and SessionObserver then rebuilds the adapter and the footer flags from the view
 * model's state. Actions that change an exercise show the loading overlay first, and
 * ExercisesObserver or FinishObserver later hide it. The observers are kept in fields so that
 * onDestroyView can remove the same instances that onViewCreated registered.
 */
package com.zalnerix.training.trainingsession.fragment

import app.workout.adapters.WorkoutExerciseAdapter
import app.workout.exercises.ExerciseHeaderData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import ui.binding.WorkoutFragmentBinding
import dialogs.NotEditableDialogData
import dialogs.NotEditableDialogFragment
import app.ui.listeners.ResultDialogFragment
import exercisedialogs.ExerciseDialogs
import listeners.ExerciseActions
import navargs.NavAddOrReplace
import navargs.NavWorkoutDetails
import navargs.WorkoutArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import loading.LoadingUtil
import viewmodel.SessionsTrainingViewModel

class WorkoutFragment : Fragment() {

    /**
     * Supplies routineId, dayId and title to every load, navigation and adapter call, and is also
     * handed to the view model's constructor through parametersOf.
     */
    private val navArgs by navArgs<WorkoutArgs>()
    private lateinit var navController: NavController
    /**
     * Created lazily by Koin on first access, which happens in onCreateView when the colors are
     * read.
     */
    private val viewModel: SessionsTrainingViewModel by viewModel {
        parametersOf(navArgs)
    }
    private lateinit var binding: WorkoutFragmentBinding

    private lateinit var adapter: WorkoutExerciseAdapter
    private lateinit var loadingUtil: LoadingUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, not on each view recreation or resume.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Training", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WorkoutFragmentBinding.inflate(layoutInflater)
        // The binding keeps both colors for the layout to use, and the swipe refresh later reads
        // binding.refreshColor from it.
        binding.accentColor = viewModel.sessionConfig.colors.accentColor()
        binding.secondaryColor = viewModel.sessionConfig.colors.secondaryColor()
        return binding.root
    }

    override fun onDestroyView() {
        // These observers were registered with viewLifecycleOwner in onViewCreated, and they are
        // removed here before the view is torn down.
        viewModel.workoutLiveData.removeObserver(workoutObserver)
        viewModel.sessionLiveData.removeObserver(sessionObserver)
        viewModel.exercisesLiveData.removeObserver(exercisesObserver)
        viewModel.finishLiveData.removeObserver(finishObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The list stays hidden behind the loading view until SessionObserver makes it visible
        // again, so returning from add/replace or the details screen always shows fresh data.
        binding.recyclerView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
        viewModel.loadSessions(navArgs.routineId, navArgs.dayId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stored for the navigation in onAddExercise, onEditExercise and onExerciseDetail, and for
        // FinishObserver's popBackStack.
        navController = view.findNavController()
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)
        binding.addButton.setOnClickListener { onAddExercise() }
        viewModel.workoutLiveData.observe(viewLifecycleOwner, workoutObserver)
        viewModel.sessionLiveData.observe(viewLifecycleOwner, sessionObserver)
        viewModel.exercisesLiveData.observe(viewLifecycleOwner, exercisesObserver)
        viewModel.finishLiveData.observe(viewLifecycleOwner, finishObserver)
        // Pull-to-refresh makes the same load as onResume but leaves the list visible, and
        // SessionObserver stops the spinner.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadSessions(navArgs.routineId, navArgs.dayId)
        }
        binding.swipeRefresh.setColorSchemeColors(binding.refreshColor)
        // LiveData delivers values only once the view lifecycle is started, which is after this
        // method returns, so this lateinit field is set before any observer runs.
        loadingUtil = LoadingUtil(childFragmentManager, viewModel.sessionConfig.colors.accentColor())
    }

    /**
     * Each observer holds a reference to this fragment, so it reads the fragment's current
     * binding, adapter and view model when it fires.
     */
    private val workoutObserver = WorkoutObserver(this)
    private val sessionObserver = SessionObserver(this)
    private val exercisesObserver = ExercisesObserver(this)
    private val finishObserver = FinishObserver(this)

    private fun onAddExercise() {
        // The header id falls back to -1 when the view model has no session yet, and the first
        // argument is 0 here against 1 in onEditExercise.
        val directions: NavDirections = NavAddOrReplace(
            0,
            AddOrReplaceBasicData(
                viewModel.session?.idWorkoutHeader ?: -1,
                3,
                navArgs.dayId,
                navArgs.routineId
            )
        )
        // navigate only if the current destination knows the action
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    /**
     * Receives the adapter's callbacks; every action that changes data calls loadingUtil.show()
     * before the view-model call.
     */
    private val exerciseListener = object : ExerciseActions {
        override fun onExerciseUpdate(exercise: Exercise) {
            loadingUtil.show()
            viewModel.reloadExercise(exercise)
        }

        override fun onBackPressed() {
            activity?.onBackPressed()
        }

        override fun onAddExercise() {
            this@WorkoutFragment.onAddExercise()
        }

        override fun onNotEditablePressed() {
            NotEditableDialogFragment()
                .also {
                    it.dataDialog = NotEditableDialogData(
                        title = getString(R.string.txt_not_edit_session_permission),
                        textButtonClose = getString(R.string.txt_ok)
                    )
                    it.accentColor = viewModel.sessionConfig.colors.accentColor()
                    it.show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
                }
        }

        override fun onSelectSet(exercise: Exercise) {
            ExerciseDialogs.showSetSelector(
                context = requireContext(),
                fragmentManager = childFragmentManager,
                setListener = object : ResultDialogFragment.SetListener {
                    override fun onSetSelected(set: Int) {
                        loadingUtil.show()
                        // The selector reports a zero-based index, so picking the first entry (0)
                        // stores setNumber 1.
                        viewModel.setExerciseSet(
                            workoutHeaderId = exercise.idWorkoutHeader,
                            idExerciseDetail = exercise.idExerciseDetail,
                            setNumber = set + 1,
                            routineId = navArgs.routineId,
                            dayIdWorkoutHeader = navArgs.dayId
                        )
                    }
                }
            )
        }

        override fun onDeleteExercise(exercise: Exercise) {
            // The exercise is removed only when the user confirms in the dialog; dismissing it
            // does nothing.
            ExerciseDialogs.showDeleteConfirmation(
                context = requireContext(),
                fragmentManager = childFragmentManager,
                resultListener = object : ResultDialogFragment.ResultListener {
                    override fun onAction() {
                        loadingUtil.show()
                        viewModel.removeExercise(exercise)
                    }
                }
            )
        }

        override fun onEditExercise(exercise: Exercise) {
            // Unlike adding, editing passes the exercise itself and uses its own idWorkoutHeader
            // rather than the session's.
            val directions = NavAddOrReplace(
                1,
                AddOrReplaceBasicData(
                    exercise.idWorkoutHeader,
                    3,
                    navArgs.dayId,
                    navArgs.routineId,
                    exercise
                )
            )
            // The guard checks a fixed action id instead of directions.actionId, so navigation
            // happens only from a destination that declares action_to_add_or_replace_activity.
            if (navController.currentDestination?.getAction(R.id.action_to_add_or_replace_activity) != null) {
                navController.navigate(directions)
            }
        }

        override fun onExerciseDetail(exercise: Exercise) {
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("Evnt_Tab_EntrenoDetalleScreen_Ejercicio", null)

            // The details screen gets the session's executions, or an empty list when there is no
            // session, plus a second list that is always empty.
            val directions = NavWorkoutDetails(
                WorkoutDetailsData(
                    exercise,
                    navArgs.title,
                    viewModel.session?.executions ?: arrayListOf(),
                    arrayListOf()
                )
            )
            if (navController.currentDestination?.getAction(R.id.navigate_to_workout_details) != null) {
                navController.navigate(directions)
            }
        }
    }

    // satisfaction
    private fun showSatisfactionDialog(isMemberActive: Boolean) {
        // The titles follow isActiveWorkoutMemberProgram from sessionConfig, while the
        // isMemberActive parameter only reaches saveSatisfaction. For an active member the fourth
        // title formats pointsWorkoutMember into txt_answer_and_earn_points.
        val dataDialog = ResultData(
            type = TypeResultScreen.SATISFACTION,
            level = LevelResultScreen.SUCCESS,
            title1 = if (viewModel.sessionConfig.userInfo().isActiveWorkoutMemberProgram)
                getString(R.string.txt_congratulations) else getString(R.string.txt_almost_done),
            title2 = if (viewModel.sessionConfig.userInfo().isActiveWorkoutMemberProgram)
                getString(R.string.txt_your_effort_is_rewarded)
            else getString(R.string.txt_tell_us_to_finish),
            title4 = if (viewModel.sessionConfig.userInfo().isActiveWorkoutMemberProgram)
                getString(
                    R.string.txt_answer_and_earn_points,
                    viewModel.sessionConfig.userInfo().pointsWorkoutMember
                )
            else getString(R.string.txt_question_training_finished),
            levelSatisfaction1 = Satisfaction.VERY_DIFFICULT,
            levelSatisfaction2 = Satisfaction.VERY_EASY,
            levelSatisfaction3 = Satisfaction.FINE,
            satisfactionListener = object : ResultDialogFragment.SatisfactionListener {
                override fun onSatisfactionSelected(satisfaction: Satisfaction) {
                    loadingUtil.show()
                    // The loading overlay shown here is hidden again when FinishObserver receives
                    // a value other than 2.
                    viewModel.saveSatisfaction(
                        isMembershipActive = isMemberActive,
                        satisfactionId = satisfaction.id
                    )
                }
            }
        )
        ResultDialogFragment().also {
            it.resultData = dataDialog
            it.show(childFragmentManager, "DIALOG_SATISFACTION_TAG")
        }
    }

    /*
        Observers
     */
    private class WorkoutObserver(
        private val fragment: WorkoutFragment
    ) : Observer<Boolean> {
        override fun onChanged(t: Boolean) {
            // A true value is ignored; false shows a toast and closes the whole host activity, not
            // just this fragment.
            if (!t) {
                fragment.requireActivity().run {
                    Toast.makeText(this, R.string.txt_something_wrong_occurred, Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }
    }

    private class SessionObserver(
        private val fragment: WorkoutFragment
    ) : Observer<Boolean> {
        override fun onChanged(t: Boolean) {
            // The emitted Boolean is ignored, and every decision below comes from the view model's
            // current state.
            val isValid = fragment.viewModel.isValidSession
            if (!isValid) {
                Toast.makeText(
                    fragment.requireContext(),
                    R.string.txt_something_wrong_occurred,
                    Toast.LENGTH_LONG
                ).show()
                fragment.requireActivity().finish()
                return
            }
            val exerciseList = fragment.viewModel.exerciseList
            val session = fragment.viewModel.session

            // The session counts as not editable once it is completed or once
            // hasExercisesCompleted reports true.
            val isNotEditable = session?.workoutCompleted == true
                    || fragment.viewModel.hasExercisesCompleted()

            // An exercise is editable when finished is not 1 and exerciseCompleted is not "Si".
            // For example finished 0 with exerciseCompleted "No" counts, while finished 1 does
            // not.
            val existsEditableExercise = exerciseList.any { exercise ->
                exercise.finished != 1 && exercise.exerciseCompleted != "Si"
            }

            // The footer requires a loaded session that is neither completed nor deleted by staff.
            val showFooter = session != null
                    && session.workoutCompleted == false
                    && session.deleteOperationStaff == false

            val showAddFooterButton = showFooter && !isNotEditable && existsEditableExercise

            // Because && binds tighter than ||, this is three alternatives. Example: an open
            // session with no completed exercises but every exercise finished gives
            // existsEditableExercise false, so readOnly becomes true and addEnabled false.
            val showNotEditableFooter = showFooter && session?.workoutCompleted == true
                    || showFooter && !isNotEditable && !existsEditableExercise
                    || showFooter && isNotEditable && session?.workoutCompleted == false

            val headerTips = fragment.getString(R.string.txt_tips)

            // A new adapter replaces the old one on every session emission, so it always reflects
            // the latest list and flags.
            fragment.adapter = WorkoutExerciseAdapter(
                workoutList = exerciseList,
                header = ExerciseHeaderData(headerTips, session),
                editable = !isNotEditable,
                readOnly = showNotEditableFooter,
                addEnabled = showAddFooterButton,
                actions = fragment.exerciseListener,
                regionalConfig = fragment.viewModel.regionalConfig,
                accentColor = fragment.viewModel.sessionConfig.colors.accentColor(),
                secondaryColor = fragment.viewModel.sessionConfig.colors.secondaryColor(),
                title = fragment.navArgs.title
            )
            fragment.binding.recyclerView.adapter = fragment.adapter
            // The add button is shown only for a valid session that also qualifies for the add
            // footer.
            fragment.binding.addExerciseVisibility =
                fragment.viewModel.isValidSession && showAddFooterButton
            // This reverses the loading state set in onResume and stops any pull-to-refresh
            // spinner.
            fragment.binding.recyclerView.visibility = View.VISIBLE
            fragment.binding.loadingView.visibility = View.GONE
            fragment.binding.swipeRefresh.isRefreshing = false
        }
    }

    private class ExercisesObserver(private val fragment: WorkoutFragment) :
        Observer<Int?> {
        override fun onChanged(t: Int?) {
            // Runs 400 ms after the emission, posted on the root view, and reads fragment.adapter,
            // which is set only once SessionObserver has run.
            fragment.binding.root.postDelayed({
                fragment.loadingUtil.hide()
                // refresh exercise list
                fragment.viewModel.exercisesQuickFetch()
                fragment.adapter.run { // clean adapter for the live data to recreate the changes
                    exerciseList = arrayListOf()
                    notifyDataSetChanged()
                }
            }, 400)
        }
    }

    class FinishObserver(private val fragment: WorkoutFragment): Observer<Int?> {
        override fun onChanged(t: Int?) {
            // The value 2 keeps the overlay up; any other value, null included, hides it and
            // decides what happens next.
            if (t == 2) {
                fragment.loadingUtil.show()
            } else {
                fragment.loadingUtil.hide()
                val isActiveMembership = fragment.viewModel.sessionConfig.userInfo().isActiveWorkoutMemberProgram
                val isSessionCompleted = fragment.viewModel.session?.workoutCompleted == true
                // The satisfaction dialog appears only for a completed session when
                // isNewSatisfactionSurvey is false; in every other case the fragment pops back.
                if (isSessionCompleted &&
                    !fragment.viewModel.sessionConfig.userInfo().isNewSatisfactionSurvey
                ) {
                    fragment.showSatisfactionDialog(isActiveMembership)
                } else {
                    fragment.navController.popBackStack()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
