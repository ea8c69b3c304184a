/*
 * Builds the measurements header card's binding by finding its views once, then applies the chosen
 * tab through a dirty flag. Setting selectedTab or calling invalidateAll marks the binding dirty
 * and asks for a rebind. executeBindings clears the flag and selects that tab in the TabLayout.
 * The flag is only read and written under the binding's own lock.
 */
package healthtest.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.tabs.TabLayout
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.charts.LineChartExt
import com.zalnerix.commonfunctions.ui.HeaderAssistant

/**
 * The data binding of layout/content_measurements_test.xml: the body measurements' header card.
 * Its variable selectedTab selects that tab of the header's tabs when the bindings run.
 */
class ContentMeasurementsTestBinding(component: DataBindingComponent?, view: View) : ViewDataBinding(component, view, 0) {
    val tabLayoutTabsFragment: TabLayout = view.findViewById(R.id.tab_layout_tabs_fragment)
    val lineChartMeasurementsInfo: LineChartExt = view.findViewById(R.id.line_chart_measurements_info)
    val titleText: TextView = view.findViewById(R.id.tv_health_test_title)
    val headerAssistant: HeaderAssistant = view.findViewById(R.id.header_assistant)
    val noDataView: TextView = view.findViewById(R.id.tv_health_test_not_data)

    /**
     * Starts true, so the rebind requested in init applies the starting tab 0.
     */
    private var dirty = true

    var selectedTab: Int = 0
        set(value) {
            field = value
            // The flag is set before requestRebind, so hasPendingBindings reports true until
            // executeBindings has run.
            synchronized(this) { dirty = true }
            requestRebind()
        }

    init {
        view.tag = null
        // The root is tagged with this binding so that data binding can find it again from the
        // view.
        view.setTag(R.id.dataBinding, this)
        requestRebind()
    }

    override fun executeBindings() {
        synchronized(this) { dirty = false }
        // getTabAt returns null for an index outside the tabs, so selectedTab 5 with three tabs
        // selects nothing.
        tabLayoutTabsFragment.getTabAt(selectedTab)?.select()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    /**
     * No layout variable is handled and false is returned for every id, so selectedTab only
     * changes through its setter.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
