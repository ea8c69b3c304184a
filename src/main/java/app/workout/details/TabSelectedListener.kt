package app.workout.details

import com.google.android.material.tabs.TabLayout

/** The footer's tabs: the exercise's observations or the member's own. */
class TabSelectedListener(private val holder: FooterViewHolder) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = holder.showTab(tab.position)
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
