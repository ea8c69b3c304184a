package app.workout.details

import android.text.Editable
import android.text.TextWatcher
import app.workout.actions.WorkoutDetailsActions

/** The member's observation as they write it: each change that differs from the kept one is saved. */
class ObservationTextWatcher(
    private val holder: FooterViewHolder,
    private val actions: WorkoutDetailsActions
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        if (text != (holder.observation ?: "")) actions.onObservationSaved(text)
    }
}
