/*
 * Inflates the terms screen and resolves its content, toolbar, header, check boxes and Continue
 * once. Colour comes in two ways: Content.setTitleRes tints both check boxes, while title and
 * subTitle tint Continue's background and colour its text. None of these setters runs until it is
 * called, so the layout's colours stand until then.
 */
package databinding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/**
 * The binding of fragment_sign_in_terms_conditions: the terms box with its text, the privacy box
 * and Continue; titleRes, title and subTitle carry the center's colours.
 */
class FragmentSignInTermsConditionsBinding private constructor(
    private val rootView: View,
    val content: Content,
    val continueButton: Button
) : ViewBinding {

    class Content(root: View) {
        val toolbar = Toolbar(root)
        /**
         * Reuses FragmentStepsDateBirthdayBinding.Header, so this layout must hold views with the
         * ids title and subtitle.
         */
        val header = FragmentStepsDateBirthdayBinding.Header(root)
        val termsMessage: TextView = root.findViewById(R.id.terms_message)
        val termsCheck: CheckBox = root.findViewById(R.id.terms_check)
        val privacyCheck: CheckBox = root.findViewById(R.id.privacy_check)

        /** The boxes in the center's main colour. */
        fun setTitleRes(color: Int) {
            // Each box gets a ColorStateList of the one colour, used for every state, checked or
            // not.
            termsCheck.buttonTintList = ColorStateList.valueOf(color)
            privacyCheck.buttonTintList = ColorStateList.valueOf(color)
        }

        class Toolbar(root: View) {
            val toolbarBinding = Views(root)

            class Views(root: View) {
                val back: ImageView = root.findViewById(R.id.iv_back)
            }
        }
    }

    /**
     * The assigned value becomes Continue's background tint in every state; the initial 0 does not
     * run the setter.
     */
    var title: Int = 0
        set(value) {
            field = value
            continueButton.backgroundTintList = ColorStateList.valueOf(value)
        }
    var subTitle: Int = 0
        set(value) {
            field = value
            continueButton.setTextColor(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSignInTermsConditionsBinding {
            val root = inflater.inflate(R.layout.fragment_sign_in_terms_conditions, parent, false)
            if (attachToParent) parent?.addView(root)
            // Content is given the whole root, so its lookups search the full screen.
            return FragmentSignInTermsConditionsBinding(root, Content(root), root.findViewById(R.id.continue_button))
        }
    }
}
