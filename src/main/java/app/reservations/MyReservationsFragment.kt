/*
 * Lists the member's booked classes grouped by date, shows a loading frame until the first list
 * arrives, and shows an empty-state message when nothing is booked. onCreateView builds the list
 * and observes the view model's classes, message and done streams. onResume asks for a reload, and
 * the results come back through the classes observer. The card buttons call back into this
 * fragment as its ScheduleActionListener, which passes cancellations, waiting-list exits and
 * favourite changes on to the view model.
 */
package app.reservations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.booking.AbstractLoadingListBinding
import androidx.databinding.DataBindingUtil
import app.booking.detail.MyReservationsAdapter
import app.schedule.listeners.ScheduleActionListener
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.timetablebooking.viewmodels.TimetableBookingViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import repository.SettingsRepository
import scheduling.ScheduleCancelType

/** The member's class bookings and waiting places, by date, as expandable cards. */
class MyReservationsFragment : Fragment(), ScheduleActionListener {
    private val viewModel: TimetableBookingViewModel by viewModel()
    private val settingsRepository: SettingsRepository by inject()
    /**
     * The adapter holds this same list object, so the observer refills it in place rather than
     * replacing it. Each pair is a date with that day's schedules, in the order groupBy first
     * meets each date: schedules dated A, B, A give [(A, [1st, 3rd]), (B, [2nd])].
     */
    private val reservations = ArrayList<Pair<String, ArrayList<Schedule>>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<AbstractLoadingListBinding>(
            inflater, R.layout.fragment_my_reservations, container, false)
        binding.setProgressValue(settingsRepository.colors.primaryColorInt())
        val list = binding.itemsList
        // The loading frame is found by id because the binding exposes no field for it. Once
        // hidden by the first result, it is not shown again.
        val loading = binding.root.findViewById<View>(R.id.frame_loading)
        val adapter = MyReservationsAdapter(reservations, this,
            settingsRepository.colors.primaryColorInt(), settingsRepository.colors.secondaryColorInt())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Observing with viewLifecycleOwner ends each observer when the view is destroyed. A
        // recreated view registers fresh observers bound to its new adapter.
        viewModel.classes.observe(viewLifecycleOwner) { schedules ->
            reservations.clear()
            schedules.groupBy { it.date }.forEach { (date, day) -> reservations.add(date to ArrayList(day)) }
            // The whole list is rebuilt on every emission, so a full refresh is needed instead of
            // item-level notifications.
            adapter.notifyDataSetChanged()
            loading.visibility = View.GONE
            // A null text clears any empty-state message left over from an earlier empty list.
            binding.messageText.text = if (reservations.isEmpty()) getString(R.string.txt_my_reservations_empty) else null
        }
        viewModel.message.observe(viewLifecycleOwner) { message ->
            if (message != null) Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
        viewModel.done.observe(viewLifecycleOwner) { text ->
            if (text != null) Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on the first show and on every later resume, so bookings changed elsewhere
        // appear when the member returns.
        viewModel.loadReservations()
    }

    /**
     * This has the same effect as onAction with CANCEL_BOOKING.
     */
    override fun onCancel(schedule: Schedule) =
        viewModel.classAction(schedule, "cancel", R.string.txt_timetable_cancelled)

    /**
     * The when is used as an expression over the enum, so any new ScheduleCancelType constant
     * needs its own branch here or the code will not compile.
     */
    override fun onAction(schedule: Schedule, type: ScheduleCancelType) = when (type) {
        ScheduleCancelType.CANCEL_BOOKING -> viewModel.classAction(schedule, "cancel", R.string.txt_timetable_cancelled)
        ScheduleCancelType.CANCEL_TO_WAITING_LIST ->
            viewModel.classAction(schedule, "leave-waiting", R.string.txt_timetable_waiting_left)
    }

    override fun onDescription(schedule: Schedule) {
        AlertDialog.Builder(requireContext()).setTitle(schedule.activity.name)
            .setMessage(schedule.activity.description).setPositiveButton(R.string.btn_txt_accept, null).show()
    }

    /**
     * The position argument is ignored; only the activity id and the favourite flag reach the view
     * model.
     */
    override fun onScheduleChanged(activityId: Int, position: Int, favorite: Boolean) =
        viewModel.setFavorite(activityId, favorite)
}
