/*
 * Inflates the birth date step and resolves its progress bar, header texts, date field and layout,
 * and two buttons once. Assigning titleRes tints Continue's background and the progress bar in the
 * same colour, and hintRes colours Continue's text. The Next button is resolved, but no setter
 * styles it. Header is public and is reused by the terms screen's binding.
 */
package databinding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.gymbody.tgcustom.R

/** The binding of fragment_steps_date_birthday: progress, header, the date field and its buttons. */
class FragmentStepsDateBirthdayBinding private constructor(
    private val rootView: View,
    val progressBar: ProgressBar,
    val header: Header,
    val dateField: TextInputEditText,
    val dateLayout: TextInputLayout,
    val continueButton: Button,
    val nextButton: Button
) : ViewBinding {

    /**
     * Finds title and subtitle under whatever root it is given, so any screen that uses it must
     * hold both ids.
     */
    class Header(root: View) {
        val headerDoubleTextBinding = Views(root)

        class Views(root: View) {
            val subtitle: TextView = root.findViewById(R.id.subtitle)
            val title: TextView = root.findViewById(R.id.title)
        }
    }

    /**
     * Button and progress bar each get a ColorStateList of this colour in every state; assigning 0
     * makes both transparent.
     */
    var titleRes: Int = 0
        set(value) {
            field = value
            continueButton.backgroundTintList = ColorStateList.valueOf(value)
            progressBar.progressTintList = ColorStateList.valueOf(value)
        }
    var hintRes: Int = 0
        set(value) {
            field = value
            continueButton.setTextColor(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentStepsDateBirthdayBinding {
            val root = inflater.inflate(R.layout.fragment_steps_date_birthday, parent, false)
            // Attached by hand only when a parent exists.
            if (attachToParent) parent?.addView(root)
            return FragmentStepsDateBirthdayBinding(
                root, root.findViewById(R.id.progress_bar), Header(root), root.findViewById(R.id.date_field),
                root.findViewById(R.id.date_layout), root.findViewById(R.id.continue_button), root.findViewById(R.id.next_button)
            )
        }
    }
}
