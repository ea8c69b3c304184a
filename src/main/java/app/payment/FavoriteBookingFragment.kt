/*
 * Shows one day's timetable as a list. It builds the schedule adapter with the unit settings and
 * the two colours, observes the view model's classes, messages and confirmations, and then asks
 * the view model to load the day. The adapter calls back into this fragment, which forwards
 * searches, the favourites filter, bookings, cancellations, waiting-list and series actions to the
 * view model, each with an action name and a message resource.
 */
package app.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.booking.ScheduleListener
import app.booking.detail.ScheduleListAdapterHolder
import app.ui.booking.AbstractTimetableListBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.timetablebooking.viewmodels.TimetableBookingViewModel
import listeners.BookingActionListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import repository.SettingsRepository

/** One day of the class timetable (its "yyyy-MM-dd" in the DAY argument): search, favourites, class cards. */
class FavoriteBookingFragment : Fragment(), BookingActionListener, ScheduleListener {
    val viewModel: TimetableBookingViewModel by viewModel()
    private val settingsRepository: SettingsRepository by inject()
    var scheduleAdapter: ScheduleListAdapterHolder? = null

    /**
     * The day is read from the arguments on each use. The !! throws if DAY is missing, so create
     * the fragment through newInstance.
     */
    private val day get() = requireArguments().getString(DAY)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<AbstractTimetableListBinding>(
            inflater, R.layout.fragment_timetable_booking_list, container, false)
        // This fragment is passed as both listener arguments, so the adapter's booking and
        // schedule callbacks land in the methods below.
        val adapter = ScheduleListAdapterHolder(day, this, this,
            settingsRepository.getUnitSettings(),
            settingsRepository.colors.primaryColorInt(), settingsRepository.colors.secondaryColorInt())
        scheduleAdapter = adapter
        binding.timetableList.layoutManager = LinearLayoutManager(requireContext())
        binding.timetableList.adapter = adapter
        // The observers are bound to the view's lifecycle, so they stop when the view is
        // destroyed. The first list that arrives hides the loading frame.
        viewModel.classes.observe(viewLifecycleOwner) {
            binding.loadingFrame.visibility = View.GONE
            adapter.setSchedules(it)
        }
        viewModel.message.observe(viewLifecycleOwner) { message ->
            if (message != null) Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
        viewModel.done.observe(viewLifecycleOwner) { text ->
            if (text != null) Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
        }
        // This runs on every view creation, so returning to the fragment loads the day again.
        viewModel.load(day)
        return binding.root
    }

    /**
     * Only a null text acts here, and it clears the search. Typed text arrives through
     * onNormalizedSearch.
     */
    override fun onSearchText(text: String?, cancelled: Boolean) {
        if (text == null) viewModel.search(null)
    }

    override fun setFavorite(isFavorite: Boolean) = viewModel.setOnlyFavorites(isFavorite)

    /** Runs on the search's timer thread. */
    override fun onNormalizedSearch(text: String) {
        // Posting moves the search onto the main thread. Once the view is gone, view is null and
        // the search is dropped.
        view?.post { viewModel.search(text) }
    }

    override fun onDescription(schedule: Schedule) {
        AlertDialog.Builder(requireContext()).setTitle(schedule.activity.name)
            .setMessage(schedule.activity.description).setPositiveButton(R.string.btn_txt_accept, null).show()
    }

    override fun onReserve(schedule: Schedule, position: Int, place: Int?) =
        viewModel.classAction(schedule, "book", R.string.txt_timetable_booked, place)

    override fun onCancel(schedule: Schedule, position: Int) =
        viewModel.classAction(schedule, "cancel", R.string.txt_timetable_cancelled)

    /**
     * The join flag picks between the waiting and leave-waiting actions, each with its own
     * message.
     */
    override fun onWaitingList(schedule: Schedule, join: Boolean) =
        if (join) viewModel.classAction(schedule, "waiting", R.string.txt_timetable_waiting_joined)
        else viewModel.classAction(schedule, "leave-waiting", R.string.txt_timetable_waiting_left)

    /**
     * A series booking reuses the single-class booked message.
     */
    override fun onSeries(schedule: Schedule) =
        viewModel.classAction(schedule, "series", R.string.txt_timetable_booked)

    override fun onFavoriteChanged(activityId: Int, position: Int, favorite: Boolean) =
        viewModel.setFavorite(activityId, favorite)

    companion object {
        const val DAY = "day"
        const val DEFAULT_INDEX = 0

        fun newInstance(day: String) = FavoriteBookingFragment().apply { arguments = bundleOf(DAY to day) }
    }
}
