/*
 * Dialog dismiss callback that sets the shared showDialog state to false for any DialogInterface.
 */
package app.workout.ui2

import android.content.DialogInterface
import androidx.compose.runtime.MutableState

// Oculta el diálogo
class FilterDismissHandler(
    private val showDialog: MutableState<Boolean>
) : Function1<DialogInterface, Unit> {
    override fun invoke(dialogInterface: DialogInterface) { showDialog.value = false }
}
