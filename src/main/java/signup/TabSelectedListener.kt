/*
 * On each tab selection, records the tab's position on SignUpLoginFragment and replaces the child
 * fragment in initViewPager with the one createTabFragment builds.
 */
package signup

import androidx.fragment.app.commit
import com.google.android.material.tabs.TabLayout
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.login.fragment.SignUpLoginFragment

/** Swaps the tab's fragment (sign-up or login) into SignUpLoginFragment's container. */
class TabSelectedListener(private val fragment: SignUpLoginFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.tabPosition = tab.position
        fragment.childFragmentManager.commit {
            replace(R.id.initViewPager, fragment.createTabFragment())
        }
    }

    /**
     * Unselection and reselection change nothing, so reselecting keeps the current fragment.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
