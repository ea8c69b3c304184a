/*
 * Applies a duration picked in a dialog to a series. It converts hours, minutes and seconds to
 * seconds and stores them in the field that matches the parameter's type. It then refreshes the
 * row's text from the stored value and reports the change through the parameter's callback.
 */
package app.editparameter

import android.content.Context
import app.ui.listeners.DurationPickerListener
import ui.binding.ItemEditParametersBinding

class DurationDialogListener(
    private val parameter: EditParameter,
    private val context: Context,
    private val binding: ItemEditParametersBinding
) : DurationPickerListener {

    override fun onDurationSet(hours: Int, minutes: Int, seconds: Int) {
        val view = binding.etEditParameter
        val type = parameter.type
        val ctx = context
        val serie = parameter.serie
        // For example, 1 h 2 min 5 s becomes 3600 + 120 + 5 = 3725 seconds.
        val totalSeconds = hours * 3600 + minutes * 60 + seconds

        when (type) {
            EditParameterType.EXECUTION_TIME -> {
                serie.duration = totalSeconds
                view.setText(parameter.valueText(type, ctx))
            }
            EditParameterType.REST_TIME -> {
                serie.rest = totalSeconds
                view.setText(parameter.valueText(type, ctx))
            }
            // DURATION writes the same duration field as EXECUTION_TIME, so both read back the
            // same value in valueText.
            EditParameterType.DURATION -> {
                serie.duration = totalSeconds
                view.setText(parameter.valueText(type, ctx))
            }
            else -> {}
        }

        // This runs for every type, including ones the when ignores.
        parameter.notifyChanged()
    }
}
