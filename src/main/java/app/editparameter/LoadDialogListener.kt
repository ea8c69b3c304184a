/*
 * Receives a whole-number percentage from the load dialog. It stores that value as the series
 * load, rewrites the row's text from it and notifies the callback.
 */
package app.editparameter

import android.content.Context
import dialogs.LoadValueListener
import ui.binding.ItemEditParametersBinding

class LoadDialogListener(
    private val parameter: EditParameter,
    private val context: Context,
    private val binding: ItemEditParametersBinding
) : LoadValueListener {

    override fun onValueSet(value: Int) {
        val view = binding.etEditParameter
        // The dialog deals in whole numbers, so 75 is stored as 75.0.
        parameter.serie.load = value.toDouble()
        view.setText(parameter.valueText(EditParameterType.LOAD, context))
        parameter.notifyChanged()
    }
}
