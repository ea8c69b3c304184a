/*
 * On a locked list, a tap only reports onNotEditablePressed and shows no menu. On an editable
 * list, it builds a three-item popup and sends the chosen item to the matching ExerciseActions
 * call, passing this row's exercise. The class is open, so circuit rows reuse it unchanged.
 */
package app.workout.exercises

import android.view.View
import android.widget.PopupMenu
import app.workout.actions.ExerciseActions
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.training.Exercise

/** An exercise's options: choose its set, replace it, delete it; a locked list says it can't be edited. */
open class ExerciseMenuClickListener(
    private val actions: ExerciseActions,
    private val exercise: Exercise,
    private val lastItem: Int,
    private val editable: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Returns straight after reporting, so no popup is built.
        if (!editable) return actions.onNotEditablePressed()
        val popup = PopupMenu(view.context, view)
        popup.menu.add(0, R.id.menu_exercise_set, 0, R.string.txt_choose_set)
        popup.menu.add(0, R.id.menu_exercise_edit, 1, R.string.txt_replace_exercise)
        popup.menu.add(0, R.id.menu_exercise_delete, 2, R.string.txt_delete_exercise)
        // Any item id other than the first two is treated as delete.
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_exercise_set -> actions.onSelectSet(exercise)
                R.id.menu_exercise_edit -> actions.onEditExercise(exercise)
                else -> actions.onDeleteExercise(exercise)
            }
            // Returning true marks the menu click as handled.
            true
        }
        popup.show()
    }
}
