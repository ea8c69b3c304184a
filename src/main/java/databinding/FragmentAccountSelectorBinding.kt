/*
 * Inflates the account selector, readies its list and hands Continue to ContinueButtonBinding,
 * whose colorPrimary and colorSecondary setters then style it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.gymbody.tgcustom.R

/** The binding of fragment_account_selector: the accounts list and Continue in the center's colours. */
class FragmentAccountSelectorBinding private constructor(
    rootView: View,
    val rvAccounts: RecyclerView,
    btnContinue: Button
) : ContinueButtonBinding(rootView, btnContinue) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAccountSelectorBinding {
            // attachToRoot is false so that the returned view is the layout's own root; the parent
            // still supplies its layout params.
            val root = inflater.inflate(R.layout.fragment_account_selector, parent, false)
            // Attaching happens by hand and only when a parent exists; with a null parent the flag
            // has no effect.
            if (attachToParent) parent?.addView(root)
            val list: RecyclerView = root.findViewById(R.id.rv_accounts)
            // A default LinearLayoutManager lays the accounts out vertically; a RecyclerView
            // without a layout manager shows nothing.
            list.layoutManager = LinearLayoutManager(inflater.context)
            return FragmentAccountSelectorBinding(root, list, root.findViewById(R.id.btn_continue))
        }
    }
}
