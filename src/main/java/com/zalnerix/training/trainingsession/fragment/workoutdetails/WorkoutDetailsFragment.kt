/*
 * Shows the series of one exercise and passes each user action on them to WorkoutDetailsViewModel.
 * The navigation args pick the data source. When workoutSessionDetail is empty, the series come
 * from viewModel.fetchSeries and every edit, select, save, delete and observation call uses the
 * header and exercise-detail ids of workoutDetails. Otherwise the series are built from the args
 * and posted to viewModel.dialog, and those calls use the ids of the first session detail.
 * onViewCreated must run before any action, because it sets navController, registers the observers
 * on the view model's LiveData and creates pagerAdapter.
 */
package com.zalnerix.training.trainingsession.fragment.workoutdetails

import actions.WorkoutDetailsActions
import app.workout.adapters.WorkoutDetailsAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import details.ObservationObserver
import callbacks.StateObserver
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.series.EditSerieList
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import databinding.WorkoutDetailsFragmentBinding
import details.ActionClickListener
import details.ExerciseNavDirections
import details.RefreshListener
import details.WorkoutDetailsArgs
import dialogs.NotEditableData
import dialogs.NotEditableDialogFragment
import app.ui.listeners.ResultDialogFragment
import events.EventObserver
import kotlinx.coroutines.launch
import loading.LoadingUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import sessions.SessionListAdapterCallback
import viewmodel.WorkoutDetailsViewModel

class WorkoutDetailsFragment : Fragment(),
    WorkoutDetailsActions {

    /* ------------------------------------------------------------------------------------------
        VARIABLES & CONSTANTS
       ----------------------------------------------------------------------------------------*/
    val args by navArgs<WorkoutDetailsArgs>()
    /**
     * Resolved lazily through Koin on first access; the first access is in onCreateView, where
     * dataModel is read.
     */
    val viewModel by viewModel<WorkoutDetailsViewModel>()
    /**
     * Assigned in onCreateView and read in onViewCreated; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WorkoutDetailsFragmentBinding
    /**
     * Set in onViewCreated; calling navigateToExercise before that throws because the property is
     * still uninitialized.
     */
    lateinit var navController: NavController
    /**
     * Stays null until onViewCreated; onSerieSelected uses a safe call, so a selection made before
     * then skips show().
     */
    var pagerAdapter: LoadingUtil? = null
    /**
     * Every use goes through safe calls, so while this is null the chart release, the unblocking
     * in onPause and the focus request after saving are all skipped.
     */
    var detailsHolder: WorkoutDetailsAdapter? = null

    //Click listeners
    val clickListener = ActionClickListener(0, this)

    //State and data observers
    val stateObserver = StateObserver(5, this)
    /**
     * The observers are created once per fragment instance, so onDestroyView can remove exactly
     * the objects that onViewCreated registered.
     */
    val eventObserver = SessionListAdapterCallback(6, this)
    val dialogObserver = EventObserver(25, this)

    //Error observer
    val errorObserver = ObservationObserver(this)

    //Swipe refresh observer
    val refreshListener = RefreshListener(this)


    /* ------------------------------------------------------------------------------------------
        FRAGMENT LIFECYCLE METHODS
       ----------------------------------------------------------------------------------------*/
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // typeDetailScreen is copied once when the view is inflated; later changes to
        // dataModel.typeDetailScreen are not pushed into the binding here.
        binding = WorkoutDetailsFragmentBinding.inflate(layoutInflater).apply {
            typeDetailScreen = viewModel.dataModel.typeDetailScreen.value
        }
        return binding.root
    }

    /**
     * Removes the same observer instances registered in onViewCreated and releases the chart
     * before super.onDestroyView runs.
     */
    override fun onDestroyView() {
        viewModel.progressState.removeObserver(stateObserver)
        viewModel.dialog.removeObserver(dialogObserver)
        viewModel.showGeneralErrorEvent.removeObserver(errorObserver)
        viewModel.refreshStopEvent.removeObserver(refreshListener)
        viewModel.seriesEvent.removeObserver(eventObserver)
        detailsHolder?.headerHolder?.binding?.chart?.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Sets the repetition list back to unblocked whenever the fragment pauses.
        detailsHolder?.headerHolder?.binding?.chart?.repetitionRecyclerView?.setBlocked(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // navController is captured first so that navigation works as soon as any listener fires.
        navController = view.findNavController()

        //Observe state, dialog and error events
        viewModel.progressState.observe(viewLifecycleOwner, stateObserver)
        // Observers are bound to viewLifecycleOwner, so they stop receiving values when the view
        // is destroyed even apart from the explicit removal.
        viewModel.dialog.observe(viewLifecycleOwner, dialogObserver)
        viewModel.showGeneralErrorEvent.observe(viewLifecycleOwner, errorObserver)
        viewModel.refreshStopEvent.observe(viewLifecycleOwner, refreshListener)
        viewModel.seriesEvent.observe(viewLifecycleOwner, eventObserver)

        //Handles click listeners
        binding.footerLy.saveSerieButton.setOnClickListener(clickListener)
        binding.footerLy.changeRepetitionsButton.setOnClickListener(clickListener)

        // Created once per view with the child fragment manager and the screen type read at this
        // moment.
        pagerAdapter = LoadingUtil(childFragmentManager, viewModel.dataModel.typeDetailScreen.value)
        // The footer with the save and change-repetitions buttons is hidden when the series come
        // from the args or when the session is archived. For example, an empty
        // workoutSessionDetail with isArchivedSession true still hides it.
        if (args.workoutSessionDetail.isNotEmpty() || args.isArchivedSession)
            binding.footerLy.footerToolbar.visibility = View.GONE

        binding.swipeRefreshLayout.setOnRefreshListener(RefreshListener(this))
        binding.swipeRefreshLayout.setColorSchemeColors(binding.refreshColor)
        // Runs last, so the observers are already registered when fetched or posted series arrive.
        loadHistory()
    }


    /* ------------------------------------------------------------------------------------------
        ACTION LISTENERS
       ----------------------------------------------------------------------------------------*/
    override fun showNotEditableDialog() {
        // Message and button text for the dialog shown when a serie may not be edited.
        val dialog = NotEditableData(
            getString(R.string.txt_not_edit_serie_permission),
            getString(R.string.txt_ok)
        )
        val typeDetailScreen = viewModel.dataModel.typeDetailScreen.value

        val dialogFragment = NotEditableDialogFragment()
        dialogFragment.notEditableData = dialog
        dialogFragment.typeDetailScreen = typeDetailScreen
        // Shown on childFragmentManager, so the dialog belongs to this fragment rather than to the
        // activity.
        dialogFragment.show(
            childFragmentManager,
            "NOT_EDITABLE_PRESSED_DIALOG"
        )
    }

    override fun goBack() {
        // Does nothing if the fragment is no longer attached, because activity is then null.
        activity?.onBackPressed()
    }

    override fun navigateToExercise() {
        val exercise = args.workoutDetails
        val subExercises = args.fullWorkoutDetails
        val typeDetailScreen = args.typeDetailScreen
        val isComposeSession = args.isComposeSession
        // Builds the directions from the args alone; none of the view model's state is passed on.
        val navAction = ExerciseNavDirections(
            exercise,
            subExercises,
            typeDetailScreen,
            isComposeSession
        )
        // Navigates only if the current destination defines this action. Without the check, a
        // second tap after navigation has already started would make navigate throw
        // IllegalArgumentException.
        if (navController.currentDestination?.getAction(navAction.actionId) != null) {
            navController.navigate(navAction)
        }
    }

    override fun onEditSerie(serie: EditSerie) {
        // An empty workoutSessionDetail means the series belong to workoutDetails; the same branch
        // appears in every serie and observation handler.
        if (args.workoutSessionDetail.isEmpty()) {
            viewModel.viewModelScope.launch {
                viewModel.editSerie(
                    args.workoutDetails.idWorkoutHeader,
                    args.workoutDetails.idExerciseDetail,
                    serie
                )
            }
        } else {
            // Index 0 exists because this branch runs only when the list is not empty.
            val idWorkoutHeader = args.workoutSessionDetail[0].idWorkoutHeader
            val idDetail = args.workoutSessionDetail[0].idDetail
            // The edited serie takes the first detail's completion date before it is sent.
            serie.datePerformed = args.workoutSessionDetail[0].dateCompleted
            viewModel.viewModelScope.launch {
                viewModel.editSerie(
                    idWorkoutHeader,
                    idDetail,
                    serie
                )
            }
        }
    }

    override fun onSerieSelected(positionOfItem: Int) {
        // show() runs before the selection coroutine starts, so it is called before selectSerie
        // begins.
        pagerAdapter?.show()
        if (args.workoutSessionDetail.isEmpty()) {
            viewModel.viewModelScope.launch {
                viewModel.selectSerie(
                    positionOfItem, args.workoutDetails.idWorkoutHeader,
                    args.workoutDetails.idExerciseDetail
                )
            }
        } else {
            viewModel.viewModelScope.launch {
                viewModel.selectSerie(
                    positionOfItem,
                    args.workoutSessionDetail[0].idWorkoutHeader,
                    args.workoutSessionDetail[0].idDetail
                )
            }
        }

    }

    override fun onSaveSerie(serie: EditSerie) {
        if (args.workoutSessionDetail.isEmpty()) {
            viewModel.viewModelScope.launch {
                viewModel.saveSerie(
                    args.workoutDetails.idWorkoutHeader, args.workoutDetails.idExerciseDetail,
                    serie
                )
            }
        } else {
            viewModel.viewModelScope.launch {
                viewModel.saveSerie(
                    args.workoutSessionDetail[0].idWorkoutHeader,
                    args.workoutSessionDetail[0].idDetail, serie
                )
            }
        }
    }

    override fun onRemoveSerie(serie: EditSerie) {
        // Builds a two-button warning; the serie is deleted only from listener1, the first
        // button's callback.
        val dataResult = ResultData()
        dataResult.title = getString(R.string.txt_warning)
        dataResult.subtitle = getString(R.string.txt_going_to_delete_series)
        dataResult.type = TypeResultScreen.DOUBLE_BUTTON_TEXT
        dataResult.text1 = getString(R.string.txt_would_like_to_continue)
        dataResult.textButton1 = getString(R.string.btn_txt_yes)
        dataResult.textButton2 = getString(R.string.btn_txt_no)
        dataResult.level = LevelResultScreen.WARNING
        dataResult.listener1 = object : ResultDialogFragment.ResultListener {
            override fun onAction() {
                // The source check runs when the button is pressed, not when the dialog is built.
                if (args.workoutSessionDetail.isEmpty()) {
                    viewModel.viewModelScope.launch {
                        viewModel.deleteSerie(
                            args.workoutDetails.idWorkoutHeader,
                            args.workoutDetails.idExerciseDetail,
                            serie
                        )
                    }
                } else {
                    viewModel.viewModelScope.launch {
                        viewModel.deleteSerie(
                            args.workoutSessionDetail[0].idWorkoutHeader,
                            args.workoutSessionDetail[0].idDetail,
                            serie
                        )
                    }
                }
            }
        }
        val dialogFragment = ResultDialogFragment()
        dialogFragment.resultData = dataResult
        dialogFragment.show(
            childFragmentManager,
            "Dialog_remove_serie"
        )
    }

    override fun onObservationSaved(observation: String) {
        if (args.workoutSessionDetail.isEmpty()) {
            viewModel.viewModelScope.launch {
                viewModel.saveObservation(
                    observation,
                    args.workoutDetails.idWorkoutHeader,
                    args.workoutDetails.idExerciseDetail
                )
            }
        } else {
            viewModel.viewModelScope.launch {
                viewModel.saveObservation(
                    observation,
                    args.workoutSessionDetail[0].idWorkoutHeader,
                    args.workoutSessionDetail[0].idDetail
                )
            }
        }

        // The focus request is posted to the main looper, so it runs after the current message
        // finishes rather than inside this call.
        detailsHolder?.footerHolder?.let { footerHolder ->
            Handler(Looper.getMainLooper()).post {
                footerHolder.requestFocusOnTextObservation()
            }
        }
    }


    /* ------------------------------------------------------------------------------------------
        HELPER METHODS
       ----------------------------------------------------------------------------------------*/
    fun loadHistory() {
        // Both ids are read on every call, but only the fetch branch uses them.
        val workoutCode = args.workoutDetails.idWorkoutHeader
        val exerciseCode = args.workoutDetails.idExerciseDetail

        if (args.workoutSessionDetail.isEmpty()) {
            //No series in the arguments: fetch them
            viewModel.viewModelScope.launch {
                viewModel.fetchSeries(workoutCode, exerciseCode)
            }
        } else {
            //Load series from arguments
            val listOfDetailsAux = args.workoutSessionDetail.toList()
            val listOfDetails = mutableListOf<EditSerie>()
            // Marks the session as archived whenever the args carry series, even if
            // args.isArchivedSession is false.
            viewModel.isArchivedSession = true

            // Copies each session detail field by field into an EditSerie; the observation is not
            // part of these objects.
            for (i in listOfDetailsAux) {
                listOfDetails.add(
                    EditSerie(
                        i.dateCompleted,
                        i.distance,
                        i.duration,
                        i.id,
                        i.idDetail,
                        i.load,
                        i.weight,
                        i.numberRepetition,
                        i.numberSeries,
                        i.pulse,
                        i.rest,
                        i.rhythm
                    )
                )
            }

            try {
                // Only the first detail's observation is used for the whole list. With details
                // carrying observations "a" and "b", the screen receives "a".
                val observation = listOfDetailsAux[0].observation
                val serieList = EditSerieList().apply { addAll(listOfDetails) }
                val dataUpdate = EditSerieData(observation, serieList)
                //Update ui with argument series
                viewModel.dialog.postValue(dataUpdate)
            } catch (exception: Exception) {
                // A failure here is only printed, so the screen gets no series from the args.
                exception.printStackTrace()
            }
        }
    }

    /* ------------------------------------------------------------------------------------------
            COMPANION OBJECT
       ----------------------------------------------------------------------------------------*/
    companion object {
        const val DEFAULT_FLAG = 0
    }

}
