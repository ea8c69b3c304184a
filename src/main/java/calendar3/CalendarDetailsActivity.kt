/*
 * Hosts the calendar details navigation graph. On a first creation it navigates to the booked
 * activity's details when its arguments carry one; otherwise the graph's start destination stays.
 */
package calendar3

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import calendarnav.BookedActivityDetailsFragmentArgs
import com.proyecto.gymbody.tgcustom.R

/**
 * The training calendar's details host: it opens on the calendar entry its arguments carry (a
 * booked activity opens BookedActivityDetailsFragment).
 */
class CalendarDetailsActivity : AppCompatActivity() {
    private val args: CalendarDetailsActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_details)
        // The layout must contain a NavHostFragment with id calendarNavHost, or this cast fails.
        val navController = (supportFragmentManager.findFragmentById(R.id.calendarNavHost) as NavHostFragment).navController
        // Only on a fresh start: after recreation the NavController restores its own back stack,
        // and navigating again would stack a second details screen.
        if (savedInstanceState == null) {
            args.bookedActivity?.let {
                navController.navigate(R.id.nav_to_booked_activity_details, BookedActivityDetailsFragmentArgs(it).toBundle())
            }
        }
    }
}
