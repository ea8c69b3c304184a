package app.workout.details

import android.view.View
import app.workout.actions.WorkoutDetailsActions
import com.zalnerix.common.entities.api.training.series.EditSerie

/** A series row's delete button: asks to delete it, or says the series can't be changed. */
class SerieClickListener(
    private val editable: Boolean,
    private val actions: WorkoutDetailsActions,
    private val serie: EditSerie
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (editable) actions.onRemoveSerie(serie) else actions.showNotEditableDialog()
    }
}
