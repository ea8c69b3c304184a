/*
 * Wraps the verify-email layout's views, which are looked up once at inflation. Toolbar and Header
 * nest their views one level deeper, so callers reach them as toolbar.toolbarBinding.ivBack and
 * tvWelcome.headerDoubleTextBinding.tvText1. Assigning settingsResult recolours the resend button
 * at once; centerResult is only held.
 */
package bindings

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.CenterSettingAndPermissionDataSettings

/** The binding of fragment_verify_email: the welcome texts and the resend button in the center's colour. */
class FragmentVerifyEmailBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val tvWelcome: Header,
    val tvInfo: TextView,
    val tvAction: TextView,
    val tvInfo2: TextView,
    val btnResendEmail: Button
) : ViewBinding {

    /**
     * Holds the back arrow of the included toolbar. It is looked up from the same root as every
     * other view.
     */
    class Toolbar(root: View) {
        val toolbarBinding = Views(root)

        class Views(root: View) {
            val ivBack: ImageView = root.findViewById(R.id.iv_back)
        }
    }

    /**
     * Its one text view is the layout's tv_welcome.
     */
    class Header(root: View) {
        val headerDoubleTextBinding = Views(root)

        class Views(root: View) {
            val tvText1: TextView = root.findViewById(R.id.tv_welcome)
        }
    }

    var settingsResult: Int = 0
        set(value) {
            field = value
            btnResendEmail.backgroundTintList = ColorStateList.valueOf(value)
        }
    /**
     * Held for callers; nothing in the binding reads it.
     */
    var centerResult: CenterSettingAndPermissionDataSettings? = null

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVerifyEmailBinding {
            // The view is inflated without attaching, then added to parent only when
            // attachToParent is true. A null parent with attachToParent set adds nothing.
            val root = inflater.inflate(R.layout.fragment_verify_email, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentVerifyEmailBinding(
                root, Toolbar(root), Header(root), root.findViewById(R.id.tv_info), root.findViewById(R.id.tv_action),
                root.findViewById(R.id.tv_info2), root.findViewById(R.id.btn_resend_email)
            )
        }
    }
}
