/*
 * Lists either sports or sport-center activities for a calendar log, chosen by the
 * typeFilterExercises argument: 13 means sports and 0 means activities. One ElementsToAddOrReplace
 * instance is injected into the register view model and also read here. It holds the sub-filter id
 * and the current selections that decide whether the save button is enabled. Clicks on filter
 * items arrive as ids from the child FilterExerciseViewModel. They are resolved to a Sport or an
 * Activity and sent to the details destination along with the argument's filter type and calendar
 * info. Observers are attached in onViewCreated and removed in onDestroyView.
 */
package com.zalnerix.training.calendar.fragment

import adapter.AutoFitRecyclerViewFilterExerciseAdapter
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
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import ui.binding.RegisterActivityLogsCalendarBinding
import listener.AdapterRegisterActivity
import navargs.ActionToRegisterLogsInCalendarDetailsFragment
import navargs.RegisterActivityLogsInCalendarFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import registerviewmodel.RegisterActivityLogsInCalendarFragmentViewModel
import viewmodel.FilterExerciseViewModel

class RegisterActivityLogsInCalendarFragment : Fragment(), AdapterRegisterActivity {

    private lateinit var navController: NavController
    private var autoFitRecyclerViewFilterExerciseAdapter:
        AutoFitRecyclerViewFilterExerciseAdapter? =
        null
    /**
     * This one instance is both handed to the view model and read by onViewCreated and
     * updateButtonConfirm, so all of them see the same selection state.
     */
    private val elementsToAddOrReplace = ElementsToAddOrReplace()
    /**
     * Koin runs this lambda when the view model is first accessed, passing the shared
     * elementsToAddOrReplace as a constructor parameter.
     */
    private val viewModel: RegisterActivityLogsInCalendarFragmentViewModel by viewModel {
        parametersOf(elementsToAddOrReplace)
    }
    /**
     * Supplies the layout settings used in onCreateView and the stream of clicked filter ids.
     */
    private val viewModelChildFragment: FilterExerciseViewModel by viewModel()
    private val arguments: RegisterActivityLogsInCalendarFragmentArgs by navArgs()

    // Binding
    private lateinit var binding: RegisterActivityLogsCalendarBinding

    /**
     * The value type is Any?, so every emission re-runs the validation whatever its value.
     */
    private val observerCheckValidateSportSelected = Observer<Any?> {
        updateButtonConfirm()
    }

    /**
     * A missing item or an idRow matching neither ACTIVITY nor SPORT falls through the when and
     * does not navigate. The item is cast by idRow, so an item of the wrong type throws
     * ClassCastException.
     */
    private val observerClickOpenFilterDetails = Observer<Int?> { filterId ->
        val itemChildDetails = viewModelChildFragment.findItemById(filterId)
        when (itemChildDetails?.idRow) {
            RegisterInCalendarDestinationView.ACTIVITY.id -> {
                onSportActivityClick(itemChildDetails.item as Activity)
            }
            RegisterInCalendarDestinationView.SPORT.id -> {
                onSportClick(itemChildDetails.item as Sport)
            }
        }
    }

    /**
     * Only the sport is set, so activity keeps the default of RegisterInCalendarDetailsData.
     */
    override fun onSportClick(sport: Sport?) {
        val directions = ActionToRegisterLogsInCalendarDetailsFragment(
            RegisterInCalendarDetailsData(
                typeFilterExercises = arguments.typeFilterExercises,
                sport = sport,
                calendarInfo = arguments.calendarInfo
            )
        )
        // Navigate only while the current destination still owns the action
        if (navController.currentDestination
                ?.getAction(R.id.action_to_register_logs_in_calendar_details_fragment) != null
        ) {
            // The guard avoids the IllegalArgumentException that navigate throws when a second
            // click arrives after the destination has already changed and the action is no longer
            // known.
            navController.navigate(directions)
        }
    }

    /**
     * Mirrors onSportClick but fills activity and leaves sport at its default.
     */
    override fun onSportActivityClick(activity: Activity?) {
        val directions = ActionToRegisterLogsInCalendarDetailsFragment(
            RegisterInCalendarDetailsData(
                typeFilterExercises = arguments.typeFilterExercises,
                activity = activity,
                calendarInfo = arguments.calendarInfo
            )
        )
        // Navigate only while the current destination still owns the action
        if (navController.currentDestination
                ?.getAction(R.id.action_to_register_logs_in_calendar_details_fragment) != null
        ) {
            navController.navigate(directions)
        }
    }

    override fun onEmptyStateButtonClick() {
        // If the fragment is detached, activity is null and nothing happens.
        activity?.finish()
    }

    override fun onEmptyStateSubFilterButtonClick(item: ExercisesObjectiveFilterItem?) {}

    override fun onChangeContentState(position: Int, subFilter: Int, stringFilter: String?) {
        // The position is ignored; only the sub-filter and the search string reach the view model.
        viewModel.changeContentState(subFilter, stringFilter)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reapplies the argument's filter type with a null string, overriding the
        // sub-filter and string from any earlier onChangeContentState call.
        viewModel.changeContentState(arguments.typeFilterExercises, null)
    }

    override fun onDestroyView() {
        // The observers are fields that outlive the view, so they are detached before the view is
        // torn down.
        viewModel.onChangeCheckListenerForValidation.removeObserver(
            observerCheckValidateSportSelected
        )
        viewModelChildFragment.observerClickOpenFilterDetails.removeObserver(
            observerClickOpenFilterDetails
        )
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        RegisterActivityLogsCalendarBinding.inflate(layoutInflater).apply {
            binding = this
            layoutInfo = viewModelChildFragment.settings.layoutConfig.layoutInfo
            layoutState = viewModelChildFragment.settings.layoutConfig.layoutState
        }.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        navController = view.findNavController()
        autoFitRecyclerViewFilterExerciseAdapter = null
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The sub-filter id is set before the observers attach, so the first validation already
        // compares against the argument's value.
        elementsToAddOrReplace.filterExerciseControl.subFilterId = arguments.typeFilterExercises
        // 13 selects the sport label, and any other value selects the center-classes label.
        elementsToAddOrReplace.filterExerciseControl.txtSubFilter = getString(if (arguments.typeFilterExercises == 13) R.string.txt_filter_sport else R.string.txt_sport_center_classes)
        // Because the observers are tied to viewLifecycleOwner, emissions are delivered only while
        // the view exists.
        viewModel.onChangeCheckListenerForValidation.observe(
            viewLifecycleOwner,
            observerCheckValidateSportSelected
        )
        viewModelChildFragment.observerClickOpenFilterDetails.observe(
            viewLifecycleOwner,
            observerClickOpenFilterDetails
        )
        // Clicking save only recomputes the enabled state.
        binding.btnSave.setOnClickListener {
            updateButtonConfirm()
        }
    }

    /**
     * For example, subFilterId 13 with one selected sport enables the button, and subFilterId 0
     * with no selected activities disables it. Any other id, such as 5, always disables it.
     */
    override fun updateButtonConfirm() {
        // Sub filter 13 lists sports, sub filter 0 lists center activities
        val isEnabled = if (elementsToAddOrReplace.filterExerciseControl
            .subFilterId == 13
        ) {
            elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.isNotEmpty()
        } else {
            if (elementsToAddOrReplace.filterExerciseControl
                .subFilterId == 0
            ) {
                elementsToAddOrReplace.elementsSelectedToAddOrReplace.activitiesSelected.isNotEmpty()
            } else {
                false
            }
        }
        binding.btnSave.isEnabled = isEnabled
        autoFitRecyclerViewFilterExerciseAdapter?.let {
            it.notifyItemRangeChanged(1, it.itemCount, null)
        }
    }
}
