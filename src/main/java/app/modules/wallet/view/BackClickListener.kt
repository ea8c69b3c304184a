package app.modules.wallet.view

import android.view.View
import androidx.fragment.app.Fragment

/** The header's back button leaves the wallet. */
class BackClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
