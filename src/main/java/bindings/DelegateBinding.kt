package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/** The binding of a professional's row in the professionals' list: its root view. */
class DelegateBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
