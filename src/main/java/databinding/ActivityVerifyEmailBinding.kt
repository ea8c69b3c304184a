/*
 * Inflates the verify-email layout with no parent and wraps its root; getRoot is the binding's
 * only view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The binding of activity_verify_email: the host of verify_email_graph. */
class ActivityVerifyEmailBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityVerifyEmailBinding(inflater.inflate(R.layout.activity_verify_email, null, false))
    }
}
