/*
 * Represents one editable row for a single field of a training series, together with its units,
 * time zone and edit options. valueText turns the stored value into display text by dispatching on
 * the type to weight, distance, duration and date formatting. addToContainer inflates the row and
 * attaches a click handler; ParameterClickListener and the dialog listeners write into the shared
 * serie and then call notifyChanged. Imperial units are detected wherever centimetersText differs
 * from "cm".
 */
package app.editparameter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.util.NumberUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.ui.clicks.IconClickListener
import app.util.AppUtils
import callbacks.EditSerieCallback
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.series.EditSerie
import formatters.DurationFormatter
import ui.binding.ItemEditParametersBinding
import java.text.ParseException

/**
 * When the row is editable, tintColor colors its button and separator. Without a fragmentManager,
 * the load and duration dialogs are never shown.
 */
class EditParameter(
    val serie: EditSerie,
    val editable: Boolean,
    val regionalConfig: RegionalConfigurationDataSettings,
    val timeZone: TimeZoneData,
    val type: EditParameterType,
    val callback: EditSerieCallback? = null,
    val fragmentManager: FragmentManager? = null,
    val hideIcon: Boolean = false,
    val tintColor: Int
) {
    companion object {
        // Keeps only digits and the decimal point; unparseable input yields 0
        fun parseDecimal(text: String): Double {
            val digits = text.replace(",", ".")
                .filter { it.isDigit() || it == '.' }
            return try {
                digits.toDouble()
            } catch (e: NumberFormatException) {
                0.0
            }
        }
    }

    // Converts a distance entered in miles to meters when the imperial system is used
    fun toStoredMeters(enteredDistance: Double): Double =
        if (regionalConfig.centimetersText != "cm") enteredDistance / 0.621371 * 1000
        else enteredDistance

    /**
     * The stored distance is in meters. In imperial units, 5000 m becomes 5 * 0.621371 = 3.106855
     * and is rounded to 2 places (3.11). In metric, the raw meters are printed. Both branches use
     * metersText as the unit label.
     */
    fun distanceText(): String =
        if (regionalConfig.centimetersText != "cm")
            String.format(
                "%s ${regionalConfig.metersText}",
                NumberUtils.round(
                    (serie.distance.toDouble() / 1000) * 0.621371,
                    2
                )
            )
        else
            String.format(
                "%s ${regionalConfig.metersText}",
                serie.distance
            )

    /**
     * This is the single source of display text. ParameterClickListener also compares the typed
     * text against it to detect edits.
     */
    fun valueText(type: EditParameterType, context: Context): String =
        when (type) {
            // Repetitions are stored as free text, and an empty value displays as "0".
            EditParameterType.REPETITIONS ->
                if (serie.numberRepetition.isEmpty()) {
                    "0"
                } else {
                    serie.numberRepetition
                }
            EditParameterType.LOAD ->
                context.getString(
                    R.string.txt_percentage_label_android,
                    NumberUtils.format(
                        NumberUtils.round(
                            serie.load,
                            2
                        )
                    )
                )
            EditParameterType.WEIGHT -> weightText()
            EditParameterType.EXECUTION_TIME -> DurationFormatter.format(serie.duration)
            EditParameterType.REST_TIME -> DurationFormatter.format(serie.rest)
            EditParameterType.DISTANCE -> distanceText()
            EditParameterType.DURATION -> DurationFormatter.format(serie.duration)

            // A date that fails to parse shows as an empty field instead of throwing.
            EditParameterType.DATE -> try {
                AppUtils.defaultInstance.formatDateInstance(
                    serie.datePerformed,
                    regionalConfig.date,
                    timeZone.timeZoneByIana
                )
            } catch (e: ParseException) {
                ""
            }
            // The hour always uses a 24-hour "HH:mm" pattern in the series time zone, whatever the
            // regional date format is.
            EditParameterType.HOUR -> try {
                AppUtils.defaultInstance.formatDateInstance(
                    serie.datePerformed,
                    "HH:mm",
                    timeZone.timeZoneByIana
                )
            } catch (e: ParseException) {
                ""
            }
        }

    /**
     * Weight is stored in kilograms and converted to pounds only for display.
     * ParameterClickListener divides by 2.20462 when saving, so the two stay paired.
     */
    fun weightText(): String {
        val formatted = if (regionalConfig.centimetersText != "cm") {
            NumberUtils.kilogramsToPounds(serie.weight)
        } else {
            serie.weight
        }

        return String.format(
            "%s %s",
            NumberUtils.format(
                NumberUtils.round(
                    formatted,
                    2
                )
            ),
            regionalConfig.kilogramsText
        )
    }

    /**
     * This does nothing when no callback was given.
     */
    fun notifyChanged() {
        callback?.onSerieUpdated(serie)
    }

    fun addToContainer(context: Context, container: View) {
        val linearLayout: LinearLayout = container.findViewById(R.id.ly_contents)
        val inflater = LayoutInflater.from(container.context)
        // The row is inflated without a parent, so it gets its layout params when addView appends
        // it to ly_contents.
        val binding = ItemEditParametersBinding.inflate(
            inflater, null, false
        )

        with(binding) {
            tvLabel.text = context.getString(type.labelRes)
            etEditParameter.setText(valueText(type, context))
            ivIcon.setImageResource(type.iconRes)

            btnEditParameter.apply {
                // Editable rows get the toggle/save handler. Other rows get a gray tint and
                // IconClickListener.
                if (editable) {
                    imageTintList = ColorStateList.valueOf(tintColor)
                    setOnClickListener(ParameterClickListener(binding, this@EditParameter, context, container))
                } else {
                    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray_edit_parameters_active))
                    setOnClickListener(IconClickListener(22, this@EditParameter))
                }
                // INVISIBLE keeps the button's space, so hidden-icon rows stay aligned with the
                // others.
                visibility = if (hideIcon) View.INVISIBLE else View.VISIBLE
            }
        }

        linearLayout.addView(binding.root)
    }
}
