/*
 * Inflates the new-password screen and wraps its inner content view in Content, whose nested
 * holders find the two password fields, the back arrow and the header texts. Continue goes to
 * ContinueButtonBinding for its colour setters. Every lookup runs once, when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.proyecto.gymbody.tgcustom.R

/** The binding of fragment_create_new_password: the two password fields, its header and Continue. */
class FragmentCreateNewPasswordBinding private constructor(
    rootView: View,
    val content: Content,
    btnContinue: Button
) : ContinueButtonBinding(rootView, btnContinue) {

    /**
     * Every lookup in Content, its Toolbar and its Header searches only under the content view, so
     * these ids must lie inside it.
     */
    class Content(val root: View) {
        val etPassword: EditText = root.findViewById(R.id.et_password)
        val etPassword2: EditText = root.findViewById(R.id.et_password2)
        val toolbar = Toolbar(root)
        val headerDoubleText = Header(root)

        /**
         * Callers reach the back arrow through toolbar.toolbarBinding.btnBack; the two levels only
         * mirror the included layout.
         */
        class Toolbar(root: View) {
            val toolbarBinding = Views(root)

            class Views(root: View) {
                val btnBack: ImageView = root.findViewById(R.id.btn_back)
            }
        }

        class Header(root: View) {
            val headerDoubleTextBinding = Views(root)

            class Views(root: View) {
                val tvTextOne: TextView = root.findViewById(R.id.tv_text_one)
                val tvTextTwo: TextView = root.findViewById(R.id.tv_text_two)
            }
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCreateNewPasswordBinding {
            val root = inflater.inflate(R.layout.fragment_create_new_password, parent, false)
            if (attachToParent) parent?.addView(root)
            // Content is built from the view with id content, while Continue is found from the
            // root, so it may sit outside that view.
            return FragmentCreateNewPasswordBinding(root, Content(root.findViewById(R.id.content)), root.findViewById(R.id.btn_continue))
        }
    }
}
