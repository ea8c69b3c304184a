package databinding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The binding of fragment_account_selector: the accounts list and Continue in the center's colours. */
class FragmentAccountSelectorBinding private constructor(
    private val rootView: View,
    val rvAccounts: RecyclerView,
    val btnContinue: Button
) : ViewBinding {
    var colorPrimary: Int = 0
        set(value) {
            field = value
            btnContinue.backgroundTintList = ColorStateList.valueOf(value)
        }
    var colorSecondary: Int = 0
        set(value) {
            field = value
            btnContinue.setTextColor(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAccountSelectorBinding {
            val root = inflater.inflate(R.layout.fragment_account_selector, parent, false)
            if (attachToParent) parent?.addView(root)
            val list: RecyclerView = root.findViewById(R.id.rv_accounts)
            list.layoutManager = LinearLayoutManager(inflater.context)
            return FragmentAccountSelectorBinding(root, list, root.findViewById(R.id.btn_continue))
        }
    }
}
