/*
 * Clears an inline validation error on the first text change after it is shown. It hides the error
 * text, restores the separator to the row's tint, shows the edit button again, and then
 * unregisters itself so it fires only once.
 */
package app.editparameter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import ui.binding.ItemEditParametersBinding

class ErrorClearWatcher(
    private val binding: ItemEditParametersBinding,
    private val parameter: EditParameter
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.tvEditSerieError.visibility = View.GONE
        binding.editParameterBottomSeparator.setBackgroundColor(parameter.tintColor)
        // The button comes back here because ParameterClickListener hides it while the error is
        // shown.
        binding.btnEditParameter.visibility = View.VISIBLE
        binding.etEditParameter.removeTextChangedListener(this)
    }
}
