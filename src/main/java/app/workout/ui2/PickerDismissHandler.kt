/*
 * Picker dialog dismiss callback that only sets the shared showDialog state to false, whichever
 * DialogInterface it gets.
 */
package app.workout.ui2

import android.content.DialogInterface
import androidx.compose.runtime.MutableState

// Oculta el diálogo
class PickerDismissHandler(
    private val showDialog: MutableState<Boolean>
) : Function1<DialogInterface, Unit> {
    override fun invoke(dialogInterface: DialogInterface) {
        showDialog.value = false
    }
}
