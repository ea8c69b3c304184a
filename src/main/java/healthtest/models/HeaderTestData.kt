package healthtest.models

import callbacks.HealthTestView

/** A health test's screen with tabs: its header bar, and the tab the member chooses. */
interface TabSelectionView<T> : HealthTestView {
    fun selectTab(tab: T)
}

/** The header card of a test list with tabs: its title, its screen and whether there is no result. */
class HeaderTestData<T>(
    title: String,
    override val callback: TabSelectionView<T>,
    isEmpty: Boolean,
) : HealthTestCardData(title, callback, isEmpty, null)
