/*
 * Wraps an exercise row's views, each found by id once, so an adapter can read them as fields.
 * inflate inflates the given layout and hands its root to bind, which looks up the header text,
 * the status icon, the title and the three menu views.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/item_unit_training_exercise.xml: one exercise of a session's list. */
class ExerciseItemBinding(
    private val rootView: View,
    val headerLayout: Header,
    val statusIcon: ImageView,
    val titleText: TextView,
    val menu: Menu
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The part of the session (warm-up, main, calm-down) the exercise opens. */
    class Header(val headerText: TextView)

    /** The exercise's options button. */
    class Menu(val menuLayout: View, val menuCard: View, val menuIcon: ImageView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): ExerciseItemBinding =
            bind(inflater.inflate(layoutId, parent, attachToParent))

        /**
         * The layout passed to inflate must hold every one of these ids, because the constructor's
         * parameters are non-null and a missing view fails here rather than later.
         */
        @JvmStatic
        fun bind(root: View) = ExerciseItemBinding(
            root,
            Header(root.findViewById(R.id.txt_exercise_part)),
            root.findViewById(R.id.img_exercise_status),
            root.findViewById(R.id.txt_exercise_title),
            Menu(
                root.findViewById(R.id.layout_exercise_menu),
                root.findViewById(R.id.card_exercise_menu),
                root.findViewById(R.id.img_exercise_menu)
            )
        )
    }
}
