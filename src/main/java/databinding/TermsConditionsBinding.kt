/*
 * Inflates terms_conditions and wraps its content block in Content. Content looks up the toolbar
 * image, the title and comment header, the pages' ViewPager and the acceptance check box, all by
 * id inside cl_terms_content. cvAction holds the spinner and Next sits in the StepsNextBinding
 * base. Setting dataBaseHelper0 stores the colour and tints the check box with it at once.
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
import androidx.viewpager.widget.ViewPager
import com.proyecto.gymbody.tgcustom.R

/** The binding of terms_conditions: the legal pages, their acceptance box, the loading spinner and Next. */
class TermsConditionsBinding private constructor(
    rootView: View,
    val clTermsContent: Content,
    val cvAction: View,
    btnNext: Button
) : StepsNextBinding(rootView, btnNext) {

    /**
     * Every lookup runs while Content is constructed, so root must already hold each id used
     * below.
     */
    class Content(val root: View) {
        val toolbar = Toolbar(root)
        val headerDoubleText = Header(root)
        val vpTerms: ViewPager = root.findViewById(R.id.vp_terms)
        val ckbAcceptLegalTerms: CheckBox = root.findViewById(R.id.ckb_accept_legal_terms)

        /** The primary colour, which the acceptance box takes. */
        var dataBaseHelper0: Int = 0
            set(value) {
                field = value
                // ColorStateList.valueOf gives one colour for every state, so the box keeps that
                // tint whether checked or not.
                ckbAcceptLegalTerms.buttonTintList = ColorStateList.valueOf(value)
            }

        /**
         * Toolbar and Header hold no state of their own: they only nest their views one level
         * deeper.
         */
        class Toolbar(root: View) {
            val toolbarBinding = Views(root)

            class Views(root: View) {
                val headerToolbar: ImageView = root.findViewById(R.id.header_toolbar)
            }
        }

        class Header(root: View) {
            val headerDoubleTextBinding = Views(root)

            class Views(root: View) {
                val headerTitle: TextView = root.findViewById(R.id.header_title)
                val headerComment: TextView = root.findViewById(R.id.header_comment)
            }
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TermsConditionsBinding {
            val root = inflater.inflate(R.layout.terms_conditions, parent, false)
            if (attachToParent) parent?.addView(root)
            // Content searches only inside cl_terms_content, while cvAction and Next are found
            // from the whole root.
            return TermsConditionsBinding(
                root, Content(root.findViewById(R.id.cl_terms_content)), root.findViewById(R.id.cv_action),
                root.findViewById(R.id.btn_next)
            )
        }
    }
}
