package healthtest.adapters

import healthtest.models.HeaderTestData

/** A list with tabs in its header: the tab chosen last and the header card whose screen loads it. */
interface TabSelectionOwner {
    var selectedIndex: Int
    val headerData: HeaderTestData<Int>
}

/** The measurements list's tab listener is TabSelectionListener. */
internal typealias MeasurementsTabListener = TabSelectionListener
