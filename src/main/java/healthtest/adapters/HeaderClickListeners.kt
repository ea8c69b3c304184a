package healthtest.adapters

import android.view.View
import cards.HealthTestData

/** The header's left button of a test list with tabs: leaves the test (kind: the merged listener's case number). */
class HeaderLeftClickListener(private val card: HealthTestData<*>, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = card.callback.onCloseClick()
}

/** The header's right button of a test list with tabs: opens the settings. */
class HeaderRightClickListener(private val card: HealthTestData<*>, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = card.callback.onSettingsClick()
}
