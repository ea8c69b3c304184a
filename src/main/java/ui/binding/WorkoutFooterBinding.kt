/*
 * Binds the workout details footer: its five views are looked up once at construction, and the
 * binding registers itself on the root. With no variables, the binding overrides do nothing and
 * report no pending work.
 */
package ui.binding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.tabs.TabLayout
import com.proyecto.gymbody.tgcustom.R

/** content_workout_details_footer: the exercise's observations and the member's own on its series. */
class WorkoutFooterBinding(component: DataBindingComponent?, view: View) : ViewDataBinding(component, view, 0) {
    val tabLayout: TabLayout = view.findViewById(R.id.tab_series_observations)
    val observationsText: TextView = view.findViewById(R.id.txt_exercise_observations)
    val observationsLabel: TextView = view.findViewById(R.id.txt_series_observation_label)
    val observationInput: EditText = view.findViewById(R.id.et_series_observation)
    val clearButton: ImageView = view.findViewById(R.id.btn_clear_observation)

    init {
        // Clears the view's plain tag, then stores this binding under R.id.dataBinding so it can
        // be fetched from the view.
        view.tag = null
        view.setTag(R.id.dataBinding, this)
    }

    fun setAccentColor(color: Int) {
        // Only the label takes the accent; the other views keep their layout colours.
        observationsLabel.setTextColor(color)
    }

    override fun setVariable(variableId: Int, value: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
