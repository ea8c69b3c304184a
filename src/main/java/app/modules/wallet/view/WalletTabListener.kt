/*
 * Swaps the wallet's child fragment to match the selected tab.
 */
package app.modules.wallet.view

import com.google.android.material.tabs.TabLayout
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.wallet.fragment.WalletFragment

/** A selected tab shows its fragment in the wallet's frame. */
class WalletTabListener(private val fragment: WalletFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // The tab's position indexes fragment.tabs, so that list must follow the tab order. The
        // second item of the pair is the fragment shown in the frame.
        fragment.childFragmentManager.beginTransaction()
            .replace(R.id.frame_main_wallet, fragment.tabs[tab.position].second)
            .commit()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    /**
     * Reselecting a tab does nothing, so the fragment it shows is not reloaded.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
