/*
 * Passes a selected tab's position, as a string, to host.headerData.viewModel.selectTab; a null
 * tab and unselect or reselect events do nothing.
 */
package healthtest.adapters

import com.google.android.material.tabs.TabLayout

internal class TabSelectedListener(val host: StrengthTestAdapter) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        (tab?.position?.toString())?.let(host.headerData.viewModel::selectTab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
