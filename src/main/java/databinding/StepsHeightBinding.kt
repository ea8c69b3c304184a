/*
 * Inflates the steps_height layout and looks up each of its views once, so callers read fields
 * instead of calling findViewById. The height goes either into one centimetre field or into the
 * feet and inches pair under layoutHeightImperial. Next is held by the StepsNextBinding base and
 * Skip is held here.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.gymbody.tgcustom.R

/** The binding of steps_height: the height in centimetres, or in feet and inches, Next and Skip. */
class StepsHeightBinding private constructor(
    rootView: View,
    val headerDoubleText: StepsHeader,
    val tilHeight: TextInputLayout,
    val tieHeight: TextInputEditText,
    val layoutHeightImperial: View,
    val tilHeightFeet: TextInputLayout,
    val tieHeightFt: TextInputEditText,
    val tilHeightInch: TextInputLayout,
    val tieHeightInc: TextInputEditText,
    btnNext: Button,
    val btnSkip: Button
) : StepsNextBinding(rootView, btnNext) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StepsHeightBinding {
            // Passing parent with attachToParent false lets the layout's root take layout params
            // from that parent without being added to it.
            val root = inflater.inflate(R.layout.steps_height, parent, false)
            // The root is added only when asked, and with a null parent nothing is added even
            // then.
            if (attachToParent) parent?.addView(root)
            return StepsHeightBinding(
                root, StepsHeader(root), root.findViewById(R.id.til_height), root.findViewById(R.id.tie_height),
                root.findViewById(R.id.layout_height_imperial), root.findViewById(R.id.til_height_feet),
                root.findViewById(R.id.tie_height_ft), root.findViewById(R.id.til_height_inch),
                root.findViewById(R.id.tie_height_inc), root.findViewById(R.id.btn_next), root.findViewById(R.id.btn_skip)
            )
        }
    }
}
