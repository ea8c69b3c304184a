/*
 * Holds the views of the routine header layout so callers reach them without repeated lookups. The
 * companion inflates the layout and finds each child by id, and getRoot hands back the root
 * LinearLayout.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.ui.ToolbarComponent

/**
 * The header of a routine's session list (layout content_routine_header): toolbar, goal image,
 * title and the objective's description.
 */
class CircuitExerciseBinding(
    val content: LinearLayout,
    val toolbar: ToolbarComponent,
    val imageTraining: ImageView,
    val textTitle: TextView,
    val textDescription: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = content

    companion object {
        fun inflateRoutineHeader(inflater: LayoutInflater, parent: ViewGroup): CircuitExerciseBinding {
            // attachToRoot is false, so the caller adds the view to its parent; the cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.content_routine_header, parent, false) as LinearLayout
            // The constructor's parameters are non-null, so an id missing from the layout makes
            // construction throw here rather than later.
            return CircuitExerciseBinding(
                root, root.findViewById(R.id.toolbar), root.findViewById(R.id.image_training),
                root.findViewById(R.id.text_title), root.findViewById(R.id.text_description)
            )
        }
    }
}
