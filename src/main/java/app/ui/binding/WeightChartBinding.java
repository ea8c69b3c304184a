/*
 * Holds the views of a weight chart layout (container, header, line chart, tab layout and two text
 * views) and an int tabIndex. The subclass stores the index and applies it to the tab layout on
 * the next rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalnerix.charts.LineChartExt;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

public abstract class WeightChartBinding extends ViewDataBinding {

    public final LinearLayout chartContainer;

    public final HeaderAssistant headerAssistant;

    public final LineChartExt lineChart;

    public final TabLayout tabLayout;

    public final TextView notDataText;

    public final TextView titleText;

    /**
     * Set through setTabIndex and read by executeBindings; it is 0 until first set.
     */
    public int tabIndex;

    /**
     * The second text view becomes titleText and the first becomes notDataText, so argument order
     * matters to callers.
     */
    public WeightChartBinding(Object object, View view, LinearLayout linearLayout, HeaderAssistant headerAssistant, LineChartExt lineChartExt, TabLayout tabLayout, TextView textView, TextView textView2) {
        super(object, view, 0);
        this.chartContainer = linearLayout;
        this.headerAssistant = headerAssistant;
        this.lineChart = lineChartExt;
        this.tabLayout = tabLayout;
        this.notDataText = textView;
        this.titleText = textView2;
    }

    public static final int DEFAULT_FLAGS = 0;

    public abstract void setTabIndex(int tabIndex);

}
