/*
 * Holds the views of a session's exercise screen and turns colour and visibility settings into
 * view changes through property setters. inflate builds it from the layout with no parent, looking
 * up each view by id once.
 */
package ui.binding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/fragment_workout.xml (a session's exercises) and the colours they take. */
class WorkoutFragmentBinding(
    private val rootView: View,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
    val loadingView: ProgressBar,
    val addButton: FloatingActionButton
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The centre's accent: the add button and the refresh spinner. */
    var accentColor: Int = 0
        set(value) {
            // Tints the add button's background; the refresh spinner gets the same colour only by
            // reading refreshColor.
            field = value
            addButton.backgroundTintList = ColorStateList.valueOf(value)
        }
    var secondaryColor: Int = 0
        set(value) {
            field = value
            addButton.imageTintList = ColorStateList.valueOf(value)
        }
    val refreshColor: Int get() = accentColor
    /**
     * The default false is not applied to the button until the property is set, since initial
     * values skip the setter; likewise accentColor and secondaryColor start at 0 without tinting
     * anything.
     */
    var addExerciseVisibility: Boolean = false
        set(value) {
            field = value
            addButton.visibility = if (value) View.VISIBLE else View.GONE
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WorkoutFragmentBinding {
            val root = inflater.inflate(R.layout.fragment_workout, null, false)
            return WorkoutFragmentBinding(
                root,
                root.findViewById(R.id.swipe_refresh_workout),
                root.findViewById(R.id.recycler_workout_exercises),
                root.findViewById(R.id.loading_workout),
                root.findViewById(R.id.btn_add_workout_exercise)
            )
        }
    }
}
