/*
 * Wraps a measurement row's root LinearLayout and its date, value and label texts. inflate is the
 * only builder: it inflates the row unattached, adds it to the parent only on request, and looks
 * up each text by id.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/item_measurement.xml: a measurement's day, its label and its value. */
class MeasurementItemBinding(
    private val rootView: LinearLayout,
    val dateText: TextView,
    val valueText: TextView,
    val labelText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MeasurementItemBinding {
            // Attach stays false so the parent only supplies layout params, and the row is
            // returned as its own root.
            val view = inflater.inflate(R.layout.item_measurement, parent, false)
            // A null parent means the row stays detached even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            // The ids are passed in the constructor's order: date, value, label. A missing id or a
            // non-LinearLayout root fails here.
            return MeasurementItemBinding(
                view as LinearLayout,
                view.findViewById(R.id.tv_measurement_date),
                view.findViewById(R.id.tv_measurement_value),
                view.findViewById(R.id.tv_measurement_label),
            )
        }
    }
}
