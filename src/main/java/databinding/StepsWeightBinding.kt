/*
 * Inflates steps_weight and binds its header, the kilogram field with its layout and the Next
 * button, which the StepsNextBinding base keeps.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.gymbody.tgcustom.R

/** The binding of steps_weight: the weight in kilograms and Next. */
class StepsWeightBinding private constructor(
    rootView: View,
    val headerDoubleText: StepsHeader,
    val tilWeight: TextInputLayout,
    val tieWeight: TextInputEditText,
    btnNext: Button
) : StepsNextBinding(rootView, btnNext) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StepsWeightBinding {
            val root = inflater.inflate(R.layout.steps_weight, parent, false)
            // The root joins parent only when attachToParent is true; a null parent skips the add.
            if (attachToParent) parent?.addView(root)
            return StepsWeightBinding(
                root, StepsHeader(root), root.findViewById(R.id.til_weight), root.findViewById(R.id.tie_weight),
                root.findViewById(R.id.btn_next)
            )
        }
    }
}
