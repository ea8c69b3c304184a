/*
 * Binds the workout details header: five views are looked up once at construction, the binding is
 * registered on its root, and setAccentColor both stores an accent colour and applies it to the
 * title.
 */
package ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.workout.details.SeriesChart
import com.proyecto.gymbody.tgcustom.R

/** content_workout_details_header: the exercise's title, the series' date, its buttons and the history chart. */
class WorkoutHeaderBinding(component: DataBindingComponent?, view: View) : ViewDataBinding(component, view, 0) {
    val titleText: TextView = view.findViewById(R.id.txt_series_exercise_title)
    val dateText: TextView = view.findViewById(R.id.txt_series_date)
    val historyButton: ImageView = view.findViewById(R.id.btn_series_history)
    val moreButton: ImageView = view.findViewById(R.id.btn_series_more)
    val chart: SeriesChart = view.findViewById(R.id.chart_series)
    /**
     * Callers can read it, but it is written only through setAccentColor, so the stored value and
     * the title's colour stay together; it is 0 until then.
     */
    var accentColor = 0
        private set

    init {
        view.tag = null
        view.setTag(R.id.dataBinding, this)
    }

    fun setAccentColor(color: Int) {
        accentColor = color
        titleText.setTextColor(color)
    }

    override fun setVariable(variableId: Int, value: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    /**
     * No variables exist, so there is never pending work to execute.
     */
    override fun hasPendingBindings() = false
}
