/*
 * Inflates the sign-up/login screen and resolves its two image views and the tab layout once. The
 * binding also carries an ApiService for whoever holds it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import api.ApiService
import com.google.android.material.tabs.TabLayout
import com.proyecto.gymbody.tgcustom.R

/** The binding of fragment_sign_up_login: the logos, the sign-up/login tabs and their container. */
class FragmentSignUpLoginBinding private constructor(
    private val rootView: View,
    val logo: ImageView,
    val launcher: ImageView,
    val tabLayout: TabLayout
) : ViewBinding {
    /**
     * Only stored; nothing here reads it, and it stays null until the caller assigns one.
     */
    var viewModel: ApiService? = null

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSignUpLoginBinding {
            val root = inflater.inflate(R.layout.fragment_sign_up_login, parent, false)
            // With a null parent nothing is attached, whatever attachToParent says.
            if (attachToParent) parent?.addView(root)
            return FragmentSignUpLoginBinding(
                root,
                root.findViewById(R.id.logo),
                root.findViewById(R.id.launcher),
                root.findViewById(R.id.tab_layout)
            )
        }
    }
}
