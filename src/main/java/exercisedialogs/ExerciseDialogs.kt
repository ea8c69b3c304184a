/*
 * Shows the two dialogs of a session's exercise. The first is a plain AlertDialog list of sets
 * whose tapped index goes to a SetListener. The second is a ResultDialogFragment built from
 * ResultData that warns before the exercise is deleted. Only the delete dialog uses the fragment
 * manager.
 */
package exercisedialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.ui.listeners.ResultDialogFragment
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen

/** The dialogs of a session's exercise: which set to do, and the confirmation before deleting it. */
object ExerciseDialogs {
    /** The sets on offer; the listener gets the chosen one's index (0 = the first set). */
    fun showSetSelector(context: Context, fragmentManager: FragmentManager, setListener: ResultDialogFragment.SetListener) {
        // The index passed on is the item's position in R.array.txt_exercise_sets, so reordering
        // that array changes which set each index means.
        AlertDialog.Builder(context)
            .setTitle(R.string.txt_choose_set)
            .setItems(context.resources.getStringArray(R.array.txt_exercise_sets)) { _, which -> setListener.onSetSelected(which) }
            .show()
    }

    fun showDeleteConfirmation(context: Context, fragmentManager: FragmentManager, resultListener: ResultDialogFragment.ResultListener) {
        // The dialog is filled before show, and resultListener is wired only as listener1.
        ResultDialogFragment().also {
            it.resultData = ResultData(
                title = context.getString(R.string.txt_warning),
                subtitle = context.getString(R.string.txt_going_to_delete_exercise),
                text1 = context.getString(R.string.txt_would_like_to_continue),
                textButton1 = context.getString(R.string.btn_txt_yes),
                textButton2 = context.getString(R.string.btn_txt_no),
                type = TypeResultScreen.DOUBLE_BUTTON_TEXT,
                level = LevelResultScreen.WARNING,
                listener1 = resultListener
            )
            // The tag lets the fragment manager find this dialog again by name.
            it.show(fragmentManager, "DIALOG_DELETE_EXERCISE")
        }
    }
}
