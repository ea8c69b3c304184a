/*
 * Inflates the sign-up steps layout with no parent and wraps its root view; the binding holds no
 * other view, so getRoot is the only way in.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The binding of activity_main_steps_sign_up: the host of sign_up_steps_graph. */
class ActivityMainStepsSignUpBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityMainStepsSignUpBinding(inflater.inflate(R.layout.activity_main_steps_sign_up, null, false))
    }
}
