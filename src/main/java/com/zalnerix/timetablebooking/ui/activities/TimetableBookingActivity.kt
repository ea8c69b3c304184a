/*
 * Computes the DAYS dates once in onCreate from the current clock and uses that one list for both
 * pages and tab labels, so each tab names its own page's day. Each page gets its date as
 * "yyyy-MM-dd", and each tab shows it as "EEE d" in the device's locale. The BookingAction lookup
 * runs after the tabs are attached and only moves the pager.
 */
package com.zalnerix.timetablebooking.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.payment.FavoriteBookingFragment
import app.reservations.MyReservationsFragment
import app.ui.booking.AbstractTimetableBookingBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.koin.android.ext.android.inject
import repository.SettingsRepository

/**
 * The class timetable: a tab for each of the next days, each page the day's classes
 * (FavoriteBookingFragment), and a last tab of the member's reservations (MyReservationsFragment). A BookingAction in "timetableBookingAction" opens its class's day.
 */
class TimetableBookingActivity : AppCompatActivity() {
    private val settingsRepository: SettingsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<AbstractTimetableBookingBinding>(this, R.layout.fragment_timetable_booking)
        binding.setSelectedValue(settingsRepository.colors.primaryColorInt())
        binding.toolbar.toolbarBinding.toolbarTitle.text = getString(R.string.txt_timetable_title)
        binding.toolbar.toolbarBinding.backButton.setOnClickListener { finish() }
        // A fixed locale keeps these strings in the same digits whatever the device's language, so
        // they compare equal to the action's date below.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Offset 0 is today; with DAYS 7 the list runs from today to six days ahead, each at the
        // current time of day.
        val days = (0 until DAYS).map { offset ->
            Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }.time
        }
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            // One page past the days: with DAYS 7, positions 0 to 6 are days and position 7 is the
            // reservations.
            override fun getItemCount() = DAYS + 1
            override fun createFragment(position: Int): Fragment =
                if (position < DAYS) FavoriteBookingFragment.newInstance(format.format(days[position])) else MyReservationsFragment()
        }
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = if (position < DAYS) SimpleDateFormat("EEE d", Locale.getDefault()).format(days[position])
            else getString(R.string.txt_my_reservations)
        }.attach()
        val action = IntentCompat.getParcelableExtra(intent, "timetableBookingAction", BookingAction::class.java)
        // Only the first ten characters of the action's date are compared, so a date followed by a
        // time still matches. With no action, or a date outside the listed days, the result is -1.
        val index = days.indexOfFirst { format.format(it) == action?.date?.take(10) }
        // Index 0 is already the shown page and -1 has no page, so only a later day moves the
        // pager.
        if (index > 0) binding.pager.setCurrentItem(index, false)
    }

    companion object {
        const val DAYS = 7
    }
}
