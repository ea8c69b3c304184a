/*
 * Inflates the gender step, resolves its views and builds the shared StepsHeader and StepsToolbar
 * wrappers over the root. Next goes to StepsNextBinding, whose dataBaseHelper0 setter tints it and
 * then calls onPrimaryColor.
 */
package databinding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioButton
import com.proyecto.gymbody.tgcustom.R

/** The binding of steps_gender: progress, header, the two genders and Next in the center's colours. */
class StepsGenderBinding private constructor(
    rootView: View,
    val progressBar: ProgressBar,
    val headerDoubleText: StepsHeader,
    val rbMan: RadioButton,
    val rbWomen: RadioButton,
    btnNext: Button,
    val toolbar: StepsToolbar
) : StepsNextBinding(rootView, btnNext) {
    /**
     * Called from the base's dataBaseHelper0 setter after Next is tinted, so the progress bar
     * takes the same colour; dataSource does not reach it.
     */
    override fun onPrimaryColor(value: Int) {
        progressBar.progressTintList = ColorStateList.valueOf(value)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StepsGenderBinding {
            val root = inflater.inflate(R.layout.steps_gender, parent, false)
            if (attachToParent) parent?.addView(root)
            return StepsGenderBinding(
                root, root.findViewById(R.id.progress_bar), StepsHeader(root), root.findViewById(R.id.rb_man),
                root.findViewById(R.id.rb_women), root.findViewById(R.id.btn_next), StepsToolbar(root)
            )
        }
    }
}
