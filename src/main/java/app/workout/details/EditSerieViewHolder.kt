/*
 * Binds one series row in two steps: bind stores the row number, and bindSerie fills the
 * repetitions and load fields. Because the click reads that stored number, bind should run before
 * bindSerie. Each bindSerie detaches the previous watchers, writes the new values, and only then
 * attaches fresh watchers when editing is allowed. This keeps setText from reporting edits and
 * keeps a recycled row from editing the serie it showed before. Edits are written into the
 * EditSerie itself, and the same object is passed to onEditSerie.
 */
package app.workout.details

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.workout.actions.WorkoutDetailsActions
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.series.EditSerie
import ui.binding.SeriesItemBinding

/**
 * One series of the exercise: its number, repetitions and load. Tapping the row chooses it; an
 * editable screen lets the member change the values, each change handed to the screen.
 */
class EditSerieViewHolder(
    val binding: SeriesItemBinding,
    private val fragmentManager: FragmentManager,
    canEdit: Boolean,
    val accentColor: Int
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Fixed for the holder's life; bindSerie combines it with each serie's own editable flag.
     */
    val readOnly = !canEdit
    private var position = 0
    private val repetitions: EditText = binding.root.findViewById(R.id.et_serie_repetitions)
    private val load: EditText = binding.root.findViewById(R.id.et_serie_load)
    /**
     * Kept so the next bindSerie can detach exactly the watchers this one attached.
     */
    private var watchers: List<Pair<EditText, TextWatcher>> = emptyList()

    /** Row [position] of the list: the header is row 0, so this is series position - 1. */
    fun bind(type: Int, position: Int) {
        // Stored for the click listener in bindSerie, which turns it into a series index.
        this.position = position
        binding.seriesName.text = itemView.context.getString(R.string.txt_serie_number, position)
    }

    fun bindSerie(
        type: Int,
        serie: EditSerie,
        editable: Boolean,
        regionalConfig: RegionalConfigurationDataSettings,
        timeZoneData: TimeZoneData,
        actions: WorkoutDetailsActions
    ) {
        // This must come before setText; otherwise the old watchers would fire and write the new
        // serie's text into the previously bound serie.
        watchers.forEach { (field, watcher) -> field.removeTextChangedListener(watcher) }
        repetitions.setText(serie.numberRepetition)
        load.setText(serie.load.toString())
        val canChange = editable && !readOnly
        repetitions.isEnabled = canChange
        load.isEnabled = canChange
        binding.contentLayout.setOnClickListener {
            // Row 1 is the first series, so tapping it reports index 0.
            if (canChange) actions.onSerieSelected(position - 1) else actions.showNotEditableDialog()
        }
        // Locked rows attach nothing; the stored list still holds watchers that were already
        // detached, so detaching them again on the next bind has no effect.
        if (!canChange) return
        // A comma is accepted as the decimal mark: "2,5" becomes 2.5. Text that doesn't parse,
        // such as "" or "abc", leaves the load as it was and reports nothing.
        watchers = listOf(
            repetitions to changed { serie.numberRepetition = it; actions.onEditSerie(serie) },
            load to changed { text ->
                text.replace(',', '.').toDoubleOrNull()?.let { serie.load = it; actions.onEditSerie(serie) }
            }
        )
        watchers.forEach { (field, watcher) -> field.addTextChangedListener(watcher) }
    }

    /**
     * Only afterTextChanged acts; a null Editable is passed on as an empty string.
     */
    private fun changed(update: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = update(s?.toString() ?: "")
    }
}
