/*
 * Handles taps on a row's edit button as a toggle whose state is whether the text field is
 * enabled. On a tap while the field is disabled, load and time types open dialogs whose listeners
 * write back, while DATE and HOUR open platform pickers. Other types enable the field for typing
 * and show a save icon. On a tap while the field is enabled, repetitions, weight and distance are
 * validated first. On failure, an inline error is shown with an ErrorClearWatcher. Otherwise the
 * field is locked, the keyboard is hidden, the text is parsed back into the series and
 * notifyChanged runs.
 */
package app.editparameter

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.util.NumberUtils
import androidx.core.content.ContextCompat
import app.ui.listeners.DurationDialog
import app.ui.listeners.DurationDialogArgs
import app.util.AppUtils
import com.proyecto.gymbody.tgcustom.R
import dialogs.LoadDialog
import kotlinx.coroutines.g0
import ui.binding.ItemEditParametersBinding
import java.math.BigDecimal
import java.util.Calendar

/**
 * rootView only provides the window token used to hide the keyboard.
 */
class ParameterClickListener(
    private val binding: ItemEditParametersBinding,
    private val parameter: EditParameter,
    private val context: Context,
    private val rootView: View
) : View.OnClickListener {

    override fun onClick(v: View) {
        val editText = binding.etEditParameter
        // True means the row is in typing mode, so this tap is a save.
        val editState = editText.isEnabled
        val container = binding.containerEditParameter
        val editButton = binding.btnEditParameter
        val bottomSeparator = binding.editParameterBottomSeparator
        val etError = binding.tvEditSerieError
        val serie = parameter.serie
        val type = parameter.type
        val regionalConfig = parameter.regionalConfig

        if (editState) {
            var hasError = false
            // The message is built for every validated type, but it is shown only when hasError is
            // set.
            val errorMessage: String = when (type) {

                EditParameterType.REPETITIONS -> {
                    // The limit is on character count, not on the number: a 51-character entry
                    // fails.
                    if (editText.text.toString().length > 50) {
                        hasError = true
                    }
                    context.getString(R.string.txt_limit_repetitions, "50")
                }
                EditParameterType.WEIGHT -> {
                    // At most 7 integer digits and 9 digits in total
                    val weightRegex = BigDecimal.valueOf(EditParameter.parseDecimal(editText.text.toString())).toPlainString()
                        .split(".")
                    // BigDecimal.toPlainString expands exponent forms. For example, 1234567.891
                    // splits into 7 + 3 = 10 digits and fails, while 123456.789 gives 6 + 3 = 9
                    // and passes.
                    try {
                        if (weightRegex[0].length > 7 || weightRegex[0].length + weightRegex[1].length > 9) {
                            hasError = true
                        }
                    } catch (exception: IndexOutOfBoundsException) {
                        // This is reached when the plain string has no dot. For example,
                        // 100000000.0 prints as "100000000", so only its 9-digit integer part is
                        // checked, and it fails.
                        if (weightRegex[0].length > 7) {
                            hasError = true
                        }
                    }
                    context.getString(R.string.txt_limit_load_weight)
                }
                EditParameterType.DISTANCE -> {
                    // This is only the limit shown in the message. In imperial units, 32000 m
                    // gives 32 * 0.621371 = 19.883872, rounded to 2 places (19.88).
                    val displayHundreds = if (regionalConfig.centimetersText != "cm") {
                        NumberUtils.round(32000.0 / 1000 * 0.621371, 2)
                    } else "32000"

                    // The entry goes through toStoredMeters before the comparison. The 32000
                    // limit is therefore checked on the converted value, and on the raw value for
                    // "cm".
                    if (g0.d(parameter.toStoredMeters(EditParameter.parseDecimal(editText.text.toString()))) > 32000) {
                        hasError = true
                    }
                    context.getString(R.string.txt_limit_distance, displayHundreds)
                }
                else -> ""
            }

            // The field stays enabled, so the next tap validates again. The edit button stays
            // hidden until the text changes and ErrorClearWatcher shows it.
            if (hasError) {
                bottomSeparator.setBackgroundColor(ContextCompat.getColor(context, R.color.text_red))
                bottomSeparator.visibility = View.VISIBLE
                etError.text = errorMessage
                etError.visibility = View.VISIBLE
                val clearError = ErrorClearWatcher(binding, parameter)
                editButton.visibility = View.INVISIBLE
                editText.addTextChangedListener(clearError)
            } else {
                container.setBackgroundResource(R.drawable.corner_all_rounded_background_gray_edit_parameters)
                editButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_edit))
                bottomSeparator.visibility = View.GONE
                etError.visibility = View.GONE

                // DATE and HOUR values are set by their pickers, so their text is never parsed
                // back here.
                if (type != EditParameterType.DATE && type != EditParameterType.HOUR) {
                    editText.isEnabled = false
                    binding.root.clearFocus()
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(rootView.windowToken, 0)

                    // If the text still equals the formatted stored value, the series is left
                    // untouched. This avoids reparsing displayed text such as a unit-labeled
                    // weight.
                    if (editText.text.toString() != parameter.valueText(
                            type, context
                        )
                    ) {
                        when (type) {
                            EditParameterType.REPETITIONS -> {
                                // Repetitions are saved as the raw typed text, with no numeric
                                // parsing, so any text up to 50 characters is kept.
                                serie.numberRepetition = editText.text.toString()
                                editText.setText(serie.numberRepetition)
                            }
                            EditParameterType.LOAD -> {
                                // parseDecimal drops everything but digits and dots, so typing
                                // "75,5" stores 75.5.
                                serie.load = EditParameter.parseDecimal(editText.text.toString())
                                editText.setText(
                                    editText.context.getString(
                                        R.string.txt_percentage_label_android,
                                        NumberUtils.format(
                                            NumberUtils.round(
                                                serie.load,
                                                2
                                            )
                                        )
                                    )
                                )
                            }
                            EditParameterType.WEIGHT -> {
                                // Imperial entries are pounds converted to kilograms. For example,
                                // 176.37 lb / 2.20462 is about 80.0 kg.
                                serie.weight =
                                    if (regionalConfig.centimetersText != "cm") EditParameter.parseDecimal(
                                        editText.text.toString()
                                    ) / 2.20462
                                    else EditParameter.parseDecimal(editText.text.toString())
                                // The typed text is replaced by the formatted value, rounded to 2
                                // places and followed by the unit label.
                                editText.setText(parameter.weightText())
                            }
                            EditParameterType.DISTANCE -> {
                                // The entry is converted to meters with toStoredMeters before it
                                // is stored, matching the conversion used in validation.
                                serie.distance =
                                    g0.d(parameter.toStoredMeters(EditParameter.parseDecimal(editText.text.toString())))
                                editText.setText(parameter.distanceText())
                            }
                            else -> {}
                        }
                    }
                }
                // This also runs when nothing changed, and for DATE and HOUR saves.
                parameter.notifyChanged()
            }
        } else {
            val manager = parameter.fragmentManager
            val colorTint = parameter.tintColor
            if (type == EditParameterType.LOAD) {
                // Without a fragment manager, a tap on a load row does nothing.
                if (manager != null) {
                    // The dialog takes an Int, so a load of 72.9 is seeded as 72.
                    val value = serie.load.toInt()
                    val listener = LoadDialogListener(parameter, context, binding)
                    LoadDialog().apply {
                        setValueListener(listener)
                        setValue(value)
                        setTint(colorTint)
                    }.show(manager, "LOAD_DIALOG_TAG")
                }
            } else if (type == EditParameterType.EXECUTION_TIME || type == EditParameterType.REST_TIME || type == EditParameterType.DURATION) {
                if (manager != null) {
                    val title: String = when (type) {
                        EditParameterType.EXECUTION_TIME -> context.getString(R.string.txt_execution_time_title)
                        EditParameterType.REST_TIME -> context.getString(R.string.txt_rest_time_title)
                        EditParameterType.DURATION -> context.getString(R.string.txt_duration_title)
                        else -> ""
                    }
                    // Rest rows start from the rest seconds. Execution time and duration rows both
                    // start from the duration seconds.
                    val seconds = if (type == EditParameterType.REST_TIME) serie.rest else serie.duration
                    val listener = DurationDialogListener(parameter, context, binding)
                    val args = DurationDialogArgs(title, seconds, listener)
                    DurationDialog().apply {
                        this.args = args
                        this.tint = colorTint
                    }.show(manager, "DURATION_TAG")
                }
            } else {
                val dateFormat = AppUtils.defaultInstance
                val timeZone = parameter.timeZone
                when (type) {
                    EditParameterType.DATE -> {
                        val cal = Calendar.getInstance()
                        // With an empty datePerformed, the picker starts at the current date.
                        // Otherwise the stored date is reformatted in the series' IANA zone as
                        // yyyy-MM-dd'T'HH:mm:ss text, and the picker is seeded from that text
                        // parsed back.
                        if (serie.datePerformed.isNotEmpty()) {
                            val rawDate = AppUtils.parseDateWithFormat(
                                AppUtils.formatDate(
                                    dateFormat.parseDate(serie.datePerformed),
                                    "yyyy-MM-dd'T'HH:mm:ss",
                                    timeZone.timeZoneByIana
                                ), "yyyy-MM-dd'T'HH:mm:ss"
                            )
                            cal.time = rawDate
                        }
                        val listener = DateSetListener(parameter, context, binding)
                        val year = cal.get(Calendar.YEAR)
                        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects.
                        val month = cal.get(Calendar.MONTH)
                        val day = cal.get(Calendar.DAY_OF_MONTH)
                        DatePickerDialog(
                            context, listener, year, month, day
                        ).show()
                    }
                    EditParameterType.HOUR -> {
                        val cal = Calendar.getInstance()
                        // This uses the same round trip as the date case, so both pickers start
                        // from the same interpretation of datePerformed.
                        if (serie.datePerformed.isNotEmpty()) {
                            val rawTime = AppUtils.parseDateWithFormat(
                                AppUtils.formatDate(
                                    dateFormat.parseDate(serie.datePerformed),
                                    "yyyy-MM-dd'T'HH:mm:ss",
                                    timeZone.timeZoneByIana
                                ), "yyyy-MM-dd'T'HH:mm:ss"
                            )
                            cal.time = rawTime
                        }
                        val listener = TimeSetListener(parameter, context, binding)
                        val hour = cal.get(Calendar.HOUR_OF_DAY)
                        val minute = cal.get(Calendar.MINUTE)
                        // The last argument selects the 24-hour view, matching the "HH:mm" text of
                        // HOUR rows.
                        TimePickerDialog(context, listener, hour, minute, true).show()
                    }
                    else -> {
                        // Typing mode applies to repetitions, weight and distance, and to any
                        // other type not handled above. The next tap on the save icon takes the
                        // enabled branch.
                        container.setBackgroundResource(R.drawable.corner_all_rounded_background_gray_edit_parameters_active)
                        editButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_save))
                        bottomSeparator.setBackgroundColor(colorTint)
                        bottomSeparator.visibility = View.VISIBLE
                        editText.isEnabled = true
                        editText.requestFocus()
                        // Selecting all the text lets the first keystroke replace the displayed
                        // value, including any unit label.
                        editText.selectAll()
                        val imm =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // SHOW_IMPLICIT asks for the keyboard as a soft request after focus moves
                        // to the field.
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
        }
    }
}
