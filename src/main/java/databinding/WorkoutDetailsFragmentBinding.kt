/*
 * Looks up the series screen's pull-to-refresh, list and footer buttons from an already inflated
 * root when constructed. Setting typeDetailScreen also copies the value into refreshColor, so both
 * hold the same colour until refreshColor is set on its own.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.proyecto.gymbody.tgcustom.R

/** fragment_workout_details: the series list under a pull-to-refresh and the footer with its save button. */
class WorkoutDetailsFragmentBinding(val root: View) {
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.swipe_refresh_series)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_workout_series)
    val footerLy = Footer(root)

    /** The screen's colour; the refresh spinner takes it. */
    var typeDetailScreen: Int = 0
        set(value) {
            // The colour is stored first and then mirrored. For example, setting 0xFF2196F3 leaves
            // both typeDetailScreen and refreshColor at 0xFF2196F3.
            field = value
            refreshColor = value
        }
    /**
     * Starts at 0, like typeDetailScreen, until a screen colour is set.
     */
    var refreshColor: Int = 0

    class Footer(root: View) {
        val footerToolbar: LinearLayout = root.findViewById(R.id.footer_series_toolbar)
        val saveSerieButton: Button = root.findViewById(R.id.btn_save_serie)
        val changeRepetitionsButton: Button = root.findViewById(R.id.btn_change_repetitions)
    }

    companion object {
        /**
         * Inflated without a parent, so the caller must add root to its container itself.
         */
        fun inflate(inflater: LayoutInflater) =
            WorkoutDetailsFragmentBinding(inflater.inflate(R.layout.fragment_workout_details, null, false))
    }
}
