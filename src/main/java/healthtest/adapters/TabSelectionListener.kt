/*
 * Forwards tab selections to a TabSelectionOwner, first storing the position in selectedIndex and
 * then passing it to the header callback's selectTab; reselect and unselect do nothing.
 */
package healthtest.adapters

import com.google.android.material.tabs.TabLayout

internal class TabSelectionListener(
    private val owner: TabSelectionOwner
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab or position skips both updates.
        tab?.position?.let {
            owner.selectedIndex = it
            owner.headerData.callback.selectTab(it)
        }
    }
}
